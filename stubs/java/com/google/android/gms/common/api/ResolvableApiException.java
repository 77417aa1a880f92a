package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stand-in for Play services' {@code ResolvableApiException}: a failure that the user can fix
 * through the resolution intent. The location stand-in never fails, so nothing throws it.
 */
public class ResolvableApiException extends Exception {
    private final PendingIntent resolution;

    public ResolvableApiException(PendingIntent resolution) {
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
