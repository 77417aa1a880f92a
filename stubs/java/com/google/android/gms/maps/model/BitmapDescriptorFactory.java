package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Play services' {@code BitmapDescriptorFactory}.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // Needs no MapsInitializer here, unlike Play services.
        return new BitmapDescriptor(image);
    }
}
