/*
 * Obtains a single location fix for an AppCompatActivity after asking for location permission.
 * startCheck launches the permission request; its result triggers locationUpdate, which rechecks
 * the grant, verifies device location settings and then requests updates on the main looper. If
 * the settings check fails with a resolvable error, the system resolution dialog is launched;
 * RESULT_OK reruns locationUpdate, and any other result reports failure. The shared
 * mLocationCallback reports the first location and then removes itself, and an ON_DESTROY observer
 * also removes it. registerHelper must run early in the activity's lifecycle, because
 * registerForActivityResult cannot be called once the activity is started.
 */
package com.ixvovo.mmrmbase.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public class LocationPermissionHelper {
    private ActivityResultLauncher<String[]> launcher;
    private AppCompatActivity activity;
    private LocationPermissionListener locationListener;
    private ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    private LocationPermissionHelper(AppCompatActivity activity, LocationPermissionListener locationListener) {
        this.activity = activity;
        this.locationListener = locationListener;
        // Removes the callback on destroy, so a request still pending at that point cannot deliver
        // into a dead activity.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(mLocationCallback);
            }
        });
        // The grant map is ignored; locationUpdate checks the permissions itself, so a denial
        // reaches onPermissionReject there.
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    locationUpdate();
                });
        intentSenderLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        locationUpdate();
                    } else {
                        if (locationListener != null) {
                            locationListener.onRequestLocationFailure();
                        }
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private void locationUpdate() {
        // Either fine or coarse permission is enough to proceed.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Timber.d("locationUpdate");
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(getLocationRequest());
            SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

            task.addOnSuccessListener(locationResponse -> {
                // The settings task can complete after the activity is destroyed; requesting
                // updates then would never be removed by the destroy observer.
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(getLocationRequest(), mLocationCallback, Looper.getMainLooper());
            });

            task.addOnFailureListener(e -> {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.

                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;

                    // Show the resolution dialog through the intent sender launcher.
                    intentSenderLauncher.launch(new IntentSenderRequest.Builder(resolvableApiException.getResolution()).build());
                } else {
                    Timber.d("onRequestLocationFailure");
                    if (locationListener != null) {
                        locationListener.onRequestLocationFailure();
                    }
                }
            });
        } else {
            Timber.d("onPermissionReject");
            if (locationListener != null) {
                locationListener.onPermissionReject();
            }
        }
    }

    public static LocationPermissionHelper registerHelper(AppCompatActivity activity, LocationPermissionListener locationListener) {
        return new LocationPermissionHelper(activity, locationListener);
    }

    /**
     * Builds a fresh request each call: 10 s desired interval, 5 s fastest. The settings check and
     * the actual update request each use their own instance with the same values.
     */
    public LocationRequest getLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        return locationRequest;
    }

    public interface LocationPermissionListener {
        void onPermissionReject();

        void onRequestLocationSuccess(Location location);

        void onRequestLocationFailure();
    }

    /**
     * Must be called after registerHelper, which creates the launcher. Both permissions are
     * requested together.
     */
    public void startCheck() {
        String[] permissions = {
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION};
        launcher.launch(permissions);
    }

    /**
     * Because it removes itself after the first result, each startCheck yields at most one
     * onRequestLocationSuccess.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationListener != null) {
                locationListener.onRequestLocationSuccess(locationResult.getLastLocation());
            }
            // Stop updates after the first result
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this);
        }
    };
}
