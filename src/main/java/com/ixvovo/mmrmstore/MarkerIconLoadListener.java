/*
 * Handles a finished bitmap load for one map marker: the bitmap becomes the marker's icon and the
 * marker is made fully opaque. Then the owning StoreMapFragment's listener, if set, is told about
 * that fragment's currently selected store.
 */
package com.ixvovo.mmrmstore;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.ixvovo.mmrmbase.helper.ImageHelper;

class MarkerIconLoadListener implements ImageHelper.BitmapLoadListener {
    final StoreMapFragment owner;
    final Marker marker;

    MarkerIconLoadListener(StoreMapFragment owner, Marker marker) {
        this.owner = owner;
        this.marker = marker;
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        this.marker.setAlpha(1.0F);
        if (this.owner.listener != null) {
            this.owner.listener.onStoreSelected(this.owner.selectedStoreId);
        }
    }
}
