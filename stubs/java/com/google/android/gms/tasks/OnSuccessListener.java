package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' {@code OnSuccessListener} (Play services are served from Google's
 * repository only).
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
