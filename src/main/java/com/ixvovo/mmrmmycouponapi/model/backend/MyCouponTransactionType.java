/*
 * Defines the two transaction type strings and an annotation that lets lint restrict String
 * parameters to them.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Coupon transaction types: a normal redemption or a transfer.
 */
public class MyCouponTransactionType {

    public static final String NORMAL = "normal";

    public static final String TRANSFER = "transfer";

    /**
     * SOURCE retention drops the annotation from compiled classes, so it only serves lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({NORMAL, TRANSFER})
    public @interface MyCouponTransactionTypeDef {
    }
}
