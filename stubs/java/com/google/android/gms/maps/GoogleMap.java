package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Play services' {@code GoogleMap}: no tiles are drawn; each marker is a pin (an
 * ImageView showing its icon, tagged with the marker) in the map fragment's view, and a tap on a
 * pin goes to the marker click listener. The camera only keeps the last update.
 */
public class GoogleMap {

    private final ViewGroup canvas;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private CameraUpdate camera;
    private boolean myLocationEnabled;

    GoogleMap(ViewGroup canvas) {
        this.canvas = canvas;
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView pin = new ImageView(canvas.getContext());
        Marker marker = new Marker(options, pin);
        pin.setTag(marker);
        pin.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        canvas.addView(pin);
        return marker;
    }

    public void clear() {
        canvas.removeAllViews();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update;
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
