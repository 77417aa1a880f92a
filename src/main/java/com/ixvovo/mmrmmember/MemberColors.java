package com.ixvovo.mmrmmember;

/**
 * Colour resource ids of the member module.
 */
public final class MemberColors {
    public static final int common_transparent = R.color.common_transparent;
}
