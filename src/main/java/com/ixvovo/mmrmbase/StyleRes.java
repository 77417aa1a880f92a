package com.ixvovo.mmrmbase;

/**
 * Holds the id of each style resource that the base names, under a field with the same name as its
 * R.style entry.
 */
public final class StyleRes {
    public static final int CommonDialog = R.style.CommonDialog;
    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
}
