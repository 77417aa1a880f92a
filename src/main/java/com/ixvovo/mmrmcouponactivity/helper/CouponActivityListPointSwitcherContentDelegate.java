package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;

/**
 * Loads the points shown in the coupon activity toolbar; CouponActivityListPointSwitcherContentHelper
 * holds one, which an app may replace.
 */
public interface CouponActivityListPointSwitcherContentDelegate {
    void getPointSwitchData(Context context, CouponActivityPointSwitchContentListener listener);
}
