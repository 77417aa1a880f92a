/*
 * Draws a list of StoreListData stores as map pins and keeps one of them selected. The map is
 * obtained asynchronously, and showStores has no effect until it is ready. Each call starts a new
 * generation, clears the map and queues one pin image load per store with a usable location.
 * Markers are added only when their bitmaps arrive and are kept in markers by store id, each
 * tagged with its StoreListData. The click handler reads these tags to swap the previous pin to
 * its unselected image and load the selected image for the clicked one.
 */
package com.ixvovo.mmrmstore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Stream;

import java.util.List;

public class StoreMapFragment
    extends SupportMapFragment
{

  private GoogleMap                  map;
  /**
   * Store id to marker. An id appears only after its pin bitmap has loaded, so a lookup right
   * after showStores can return null.
   */
  private SparseArrayCompat<Marker>                markers           = new SparseArrayCompat<>();
  private Context context;
  private Location                   currentLocation;
  private boolean                    mapReady;
  /**
   * Generation counter for showStores. A pin load whose captured value no longer matches was
   * started for a list that has since been cleared, and its marker is not added.
   */
  private int                        showGeneration;
  /**
   * Package-visible, like listener. Holds the store id last chosen by showStores or by a marker
   * click.
   */
  Integer                            selectedStoreId;
  MapListener                        listener;

  private GoogleMap.OnMarkerClickListener markerClickListener = marker -> {

    // The previous selection is found by selectedStoreId. When it has no marker yet, or the marker
    // has no tag, only the clicked pin changes.
    Marker lastMarker = markers.get(selectedStoreId);
    StoreListData clickedStoreListData = (StoreListData) marker.getTag();
    StoreListData lastData = lastMarker != null ? (StoreListData) lastMarker.getTag() : null;
    if (lastData != null)
    {
      ImageHelper.loadStoreMapPinBitmap(context, lastData.getMapPinUnselect()
                                                         .getUrl(), lastData.getMapPinUnselect()
                                                                            .getWidth(), lastData.getMapPinUnselect()
                                                                                                 .getHeight(), AppManager.getInstance()
                                                                                                                         .getMipmapId("img_store_map_location_n"), bitmap -> {
        lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        lastMarker.setAlpha(0.8f);
      });
    }
    // selectedStoreId changes before the selected image loads. The load reports back through
    // MarkerIconLoadListener, which is given this fragment and the clicked marker.
    if(clickedStoreListData!=null) {
      selectedStoreId = clickedStoreListData.getStoreId();
      ImageHelper.loadStoreMapPinBitmap(context, clickedStoreListData.getMapPinSelected()
                                                                     .getUrl(), clickedStoreListData.getMapPinSelected()
                                                                                                    .getWidth(), clickedStoreListData.getMapPinSelected()
                                                                                                                                     .getHeight(), AppManager.getInstance()
                                                                                                                                                             .getMipmapId("img_store_map_location_h"), new MarkerIconLoadListener(
          StoreMapFragment.this, marker));
    }

    // false lets the map also run its default handling of the click.
    return false;
  };

  /**
   * Fits the camera to a square whose sides lie radius metres from latLng in each compass
   * direction. With radius 1000 the box spans about 2000 metres each way.
   */
  private void zoomToRadius(LatLng latLng, int radius)
  {
    // The cast holds because context is set only in onAttach(Activity).
    int mapPadding = app.helper.ScreenUtils.getScreenWidth(((Activity) context));

    // Bounds reaching the radius in all four compass directions
    LatLngBounds.Builder build = new LatLngBounds.Builder();
    build.include(SphericalUtil.computeOffset(latLng, radius, 0));
    build.include(SphericalUtil.computeOffset(latLng, radius, 90));
    build.include(SphericalUtil.computeOffset(latLng, radius, 180));
    build.include(SphericalUtil.computeOffset(latLng, radius, 270));
    LatLngBounds bounds = build.build();
    if (bounds != null)
    {
      // The screen width serves as both the width and the height of the box the bounds are fitted
      // into, and the padding is zero.
      map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPadding, mapPadding, 0));
    }
  }

  /**
   * The centre is the user's position and the radius is twice the store's distance, so the store
   * stays in view on whichever side it lies. For example, a distance of 320.4 gives (int) 640.8 =
   * 640 metres. currentLocation must be set; showStores checks this before calling.
   */
  private void zoomToDistance(StoreListData data)
  {
    zoomToRadius(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), (int) (data.getDistance()
                                                                                                       * 2));
  }

  private void addStoreMarker(StoreListData data, boolean isSelectedStore)
  {
    // Read before the loads start. The callbacks compare it with the field to skip results from an
    // older showStores call.
    final int generation = showGeneration;
    // Exactly zero in either coordinate counts as no location, so a store at latitude 0 gets no
    // marker even with a valid longitude.
    if (data.getStoreLocation().getLatitude() != 0.0f && data.getStoreLocation().getLongitude() != 0.0f)
    {
      if (isSelectedStore)
      {
        ImageHelper.loadStoreMapPinBitmap(context, data.getMapPinSelected()
                                                       .getUrl(), data.getMapPinSelected()
                                                                      .getWidth(), data.getMapPinSelected()
                                                                                       .getHeight(), AppManager.getInstance()
                                                                                                               .getMipmapId("img_store_map_location_h"), bitmap -> {
          if (generation != showGeneration)
          {
            return;
          }
          // Selected pins are added fully opaque. The branch below uses 0.8 alpha, matching what
          // the click handler sets on a deselected pin.
          Marker addMarker = map.addMarker(createSelectedMarkerOptions(data, bitmap));
          addMarker.setTag(data);
          // put replaces any marker already stored under this id, while the replaced marker stays
          // on the map.
          markers.put(data.getStoreId(), addMarker);
        });
      }
      else
      {
        ImageHelper.loadStoreMapPinBitmap(context, data.getMapPinUnselect()
                                                       .getUrl(), data.getMapPinUnselect()
                                                                      .getWidth(), data.getMapPinUnselect()
                                                                                       .getHeight(), AppManager.getInstance()
                                                                                                               .getMipmapId("img_store_map_location_n"), bitmap -> {
          if (generation != showGeneration)
          {
            return;
          }
          Marker addMarker = map.addMarker(createUnselectedMarkerOptions(data, bitmap));
          addMarker.setTag(data);
          markers.put(data.getStoreId(), addMarker);
        });
      }
    }
  }

  /**
   * Both option builders centre the icon on the store point with anchor 0.5, 0.5 and differ only
   * in alpha.
   */
  private MarkerOptions createSelectedMarkerOptions(StoreListData data, Bitmap bitmap)
  {
    LatLng latLng = new LatLng(data.getStoreLocation()
                                   .getLatitude(), data.getStoreLocation()
                                                       .getLongitude());
    MarkerOptions marker = new MarkerOptions();
    marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    marker.anchor(0.5f, 0.5f);
    marker.alpha(1f);
    marker.position(latLng);
    return marker;
  }

  private MarkerOptions createUnselectedMarkerOptions(StoreListData data, Bitmap bitmap)
  {
    LatLng latLng = new LatLng(data.getStoreLocation()
                                   .getLatitude(), data.getStoreLocation()
                                                       .getLongitude());
    MarkerOptions marker = new MarkerOptions();
    marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    marker.anchor(0.5f, 0.5f);
    marker.alpha(0.8f);
    marker.position(latLng);
    return marker;
  }

  /**
   * currentLocation is kept for later zooms even when the my-location layer cannot be enabled.
   * Enabling it needs a ready map and either location permission, and a call made before the map
   * is ready is not repeated afterwards.
   */
  public void setCurrentLocation(Location location)
  {
    currentLocation = location;
    if (mapReady && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
      || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
    {
      map.setMyLocationEnabled(true);
    }
  }

  public void setListener(MapListener listener)
  {
    this.listener = listener;
  }

  /**
   * Has no effect before the map is ready. Each call replaces everything on the map, and the
   * camera moves only if some store's id equals selectedStoreId.
   */
  public void showStores(List<StoreListData> storeList, int selectedStoreId)
  {
    if (mapReady)
    {
      showGeneration++;
      map.clear();
      markers.clear();
      this.selectedStoreId = selectedStoreId;
      Stream.of(storeList)
                       .forEach(data -> {
                         boolean isSelectedStore = false;

                         // If several stores share the selected id, each one moves the camera in
                         // turn and the last one wins.
                         if (data.getStoreId() == selectedStoreId)
                         {
                           isSelectedStore = true;
                          if (currentLocation != null)
                           {
                             zoomToDistance(data);
                           }
                           else
                           {
                             // Without a known user position, the view is a 1000 metre square
                             // around the selected store.
                             zoomToRadius(new LatLng(data.getStoreLocation()
                                                         .getLatitude(), data.getStoreLocation()
                                                                             .getLongitude()), 1000);
                           }
                         }
                         addStoreMarker(data, isSelectedStore);
                       });
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // context is set only here, which is what makes the Activity cast in zoomToRadius hold.
    context = activity;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // mapReady is set before the listener is told, so a showStores call from onMapReady already
    // draws. The start camera and the click listener are applied before that call.
    getMapAsync(googleMap -> {
      map = googleMap;
      mapReady=true;
      map.getUiSettings().setZoomControlsEnabled(true);
      map.getUiSettings().setMyLocationButtonEnabled(true);
      // Fixed opening view at zoom 7, animated over 800 ms. The first zoom in showStores replaces
      // it.
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.972, 120.9777), 7), 800, null);
      map.setOnMarkerClickListener(markerClickListener);
      if (listener!=null)
      {
        listener.onMapReady();
      }
    });
  }

  /**
   * onMapReady is called once the map callback has finished setup, and only if a listener was set
   * by then.
   */
  public interface MapListener
  {
    void onMapReady();
    void onStoreSelected(int selectedStoreId);
  }
}
