package com.google.android.gms.maps.model;

import android.widget.ImageView;

/**
 * Stand-in for Play services' {@code Marker}: a pin on the stand-in map, shown as an ImageView.
 */
public final class Marker {

    private final ImageView pin;
    private Object tag;

    public Marker(MarkerOptions options, ImageView pin) {
        this.pin = pin;
        setIcon(options.icon);
        setAlpha(options.alpha);
    }

    public void setIcon(BitmapDescriptor icon) {
        pin.setImageBitmap(icon != null ? icon.bitmap : null);
    }

    public void setAlpha(float alpha) {
        pin.setAlpha(alpha);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
