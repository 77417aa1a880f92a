package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services' {@code LocationServices} entry point.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        // Context goes unused, and every settings check then succeeds.
        return new SettingsClient();
    }
}
