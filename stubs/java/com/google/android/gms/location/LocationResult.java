package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Play services' {@code LocationResult}: one delivered location, or none (null).
 */
public final class LocationResult {
    private final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
