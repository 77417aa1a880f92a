package com.ixvovo.mmrmcouponactivity.helper;

/**
 * State shared between the coupon activity screens: the redeem result sets the flag, and the
 * activity list reloads on its next resume and clears it.
 */
public class CouponActivityController {
    public static boolean COUPON_ACTIVITY_LIST_REFRESH = false;

    private CouponActivityController() {
    }
}
