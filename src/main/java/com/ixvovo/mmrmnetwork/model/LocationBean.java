package com.ixvovo.mmrmnetwork.model;

/**
 * A position in degrees.
 */
public class LocationBean {

    private double latitude;

    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * True when no position is set (0, 0) or the degrees are out of range.
     */
    public boolean isInvalidLocation() {
        return (latitude == 0 && longitude == 0) || Math.abs(latitude) > 90 || Math.abs(longitude) > 180;
    }
}
