package com.ixvovo.mmrmbase;

/**
 * Holds the id of each drawable resource that the base names, under a field with the same name as its
 * R.drawable entry.
 */
public final class DrawableIds {
    public static final int bg_progressbar = R.drawable.bg_progressbar;
    public static final int bg_toolbar_badge = R.drawable.bg_toolbar_badge;
}
