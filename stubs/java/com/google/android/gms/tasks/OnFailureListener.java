package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' {@code OnFailureListener} (Play services are served from Google's
 * repository only).
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
