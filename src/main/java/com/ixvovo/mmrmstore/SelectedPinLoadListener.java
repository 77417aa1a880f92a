/*
 * Finishes a marker click once the selected pin bitmap has loaded. It sets the bitmap as the
 * marker's icon at full opacity, then reports the fragment's selectedStoreId, as read at that
 * moment, to its listener if one is set.
 */
package com.ixvovo.mmrmstore;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.ixvovo.mmrmbase.helper.ImageHelper;

class SelectedPinLoadListener implements ImageHelper.BitmapLoadListener
{
  final Marker        marker;
  final RecommendStoreMapFragment owner;

    SelectedPinLoadListener(RecommendStoreMapFragment owner, Marker marker)
    {
      this.owner = owner;
      this.marker = marker;
    }
    
    @Override
    public void onComplete(Bitmap bitmap)
    {
      marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
      marker.setAlpha(1.0f);
      if (owner.listener != null)
      {
        owner.listener.onStoreSelected(owner.selectedStoreId);
      }
    }
}
