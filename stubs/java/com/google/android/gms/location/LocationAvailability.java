package com.google.android.gms.location;

/**
 * Stand-in for Play services' {@code LocationAvailability}: whether the device knows its location.
 */
public final class LocationAvailability {
    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
