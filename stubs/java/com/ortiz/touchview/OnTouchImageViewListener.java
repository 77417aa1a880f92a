package com.ortiz.touchview;

/**
 * Stand-in for MikeOrtiz TouchImageView's listener (JitPack only, no registry serves it): told
 * each time the image is zoomed or panned.
 */
public interface OnTouchImageViewListener {
    void onMove();
}
