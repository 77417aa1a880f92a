/*
 * Integer ids for the bottom tab buttons, numbered 1 to 5, with a source-retained annotation type
 * that can mark values holding these ids.
 */
package com.ixvovo.knn.model.local;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 底部按鈕 id Enum
 */
public class BottomTabButtonIdEnum {
    public static final int STORE = 1;
    public static final int EDM = 2;
    public static final int HOME = 3;
    public static final int COUPON_ACTIVITY = 4;
    public static final int MEMBER_HOME = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomTabButtonId {
    }
}
