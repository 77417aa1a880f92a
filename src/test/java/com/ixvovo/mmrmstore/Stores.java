package com.ixvovo.mmrmstore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.Marker;
import com.knn.app.AppStart;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the store and brand tests: a device that knows where it is, the screen the app opens,
 * the pins of the map.
 */
public final class Stores {

    private Stores() {
    }

    /** The user allows location, and the device's last fix is at the given point. */
    public static void locatedAt(double latitude, double longitude) {
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) AppStart.application().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The user refuses the location permission that the screen asks for. */
    public static void refuseLocation(Activity screen) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppStart.idle();
    }

    /**
     * Waits until the condition holds (at most 10 s), letting the main looper's clock run on so
     * that layout passes and animations happen.
     */
    public static boolean settle(java.util.function.BooleanSupplier condition) {
        return AppStart.waitUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 10);
    }

    /** The pins on a map fragment's view, each tagged with its marker. */
    public static List<View> pins(View map) {
        List<View> pins = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) map).getChildCount(); i++) {
            if (((ViewGroup) map).getChildAt(i).getTag() instanceof Marker) {
                pins.add(((ViewGroup) map).getChildAt(i));
            }
        }
        return pins;
    }

    public static Object store(View pin) {
        return ((Marker) pin.getTag()).getTag();
    }
}
