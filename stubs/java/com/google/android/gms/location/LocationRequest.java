package com.google.android.gms.location;

/**
 * Stand-in for Play services' {@code LocationRequest} (fused location is not rebuilt): how often
 * location updates are wanted.
 */
public class LocationRequest {
    private long interval;
    private long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }
}
