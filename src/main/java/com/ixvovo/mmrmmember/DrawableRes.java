package com.ixvovo.mmrmmember;

/**
 * Drawable resource ids of the member module.
 */
public final class DrawableRes {
    public static final int member_bg_member_home_progress_bar = R.drawable.member_bg_member_home_progress_bar;
}
