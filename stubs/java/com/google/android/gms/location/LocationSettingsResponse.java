package com.google.android.gms.location;

/**
 * Stand-in for Play services' {@code LocationSettingsResponse}: the device's location settings
 * satisfy the request.
 */
public class LocationSettingsResponse {
}
