package com.ixvovo.mmrmpoint;

/**
 * Dimension resource ids of the point module.
 */
public final class PointDimens {
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_12 = R.dimen.common_padding_12;
    public static final int l = R.dimen.l;
    public static final int xxl = R.dimen.xxl;
    /** Text size of the key/value rows of a point record. */
    public static final int KEY_VALUE_TEXT_SIZE = R.dimen.s;
    /** Text size of a point record's title. */
    public static final int LABEL_TEXT_SIZE = R.dimen.m;

    private PointDimens() {
    }
}
