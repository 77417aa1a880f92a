package com.ixvovo.mmrmmycouponapi.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * My coupon list filters: valid, invalid (used or expired) and transferred coupons.
 */
public class MyCouponType {

    public static final String VALID = "valid";

    public static final String INVALID = "invalid";

    public static final String TRANSFERRED = "transferred";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({VALID, INVALID, TRANSFERRED})
    public @interface MyCouponListTypeDef {
    }
}
