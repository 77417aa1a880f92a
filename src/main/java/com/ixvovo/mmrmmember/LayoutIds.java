package com.ixvovo.mmrmmember;

/**
 * Layout resource id of the member home screen.
 */
public final class LayoutIds {
    public static final int member_activity_member_home = R.layout.member_activity_member_home;
}
