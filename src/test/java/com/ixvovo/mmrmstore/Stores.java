package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.knn.app.AppStart;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the store and brand tests: a device that knows where it is, the screen the app opens,
 * the texts in a view, the pins of the map.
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

    /** The first view showing the text under the root, shown or not (a drawer still sliding in). */
    public static TextView anyText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = anyText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent of the next screen of the named class that the app opens (others are passed over). */
    public static Intent nextStarted(String className) {
        Intent[] next = new Intent[1];
        assertTrue("opens " + className, AppStart.waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(AppStart.application()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        }, 10));
        return next[0];
    }

    /** Starts the next screen of the given type that the app opens (screens of other types are passed over). */
    public static <T extends Activity> T follow(Class<T> type) {
        return type.cast(AppStart.start(nextStarted(type.getName())));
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

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first view of the type under the root, or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
