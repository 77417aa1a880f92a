package com.ixvovo.mmrmmember;

/**
 * Style resource id of the full-screen member card dialog.
 */
public final class StyleIds {
    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
}
