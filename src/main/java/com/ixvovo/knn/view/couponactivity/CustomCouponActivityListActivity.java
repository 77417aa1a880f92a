/*
 * Coupon-activity list screen that serves as a bottom-tab root. It uses its own layout, hides the
 * navigation back control, swallows the back key and marks the coupon tab as selected whenever it
 * becomes visible.
 */
package com.ixvovo.knn.view.couponactivity;

import android.os.Bundle;

import com.knn.app.R;
import com.ixvovo.knn.helper.BottomTabBarHelper;
import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;
import com.ixvovo.knn.model.local.BottomTabButtonIdEnum;

public class CustomCouponActivityListActivity extends CouponActivityListActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_custom_coupon_activity;
    }

    @Override
    public void onBackPressed() {
        //dont go back
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavBackVisibility(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just on creation, so returning from another screen highlights
        // this tab again.
        BottomTabBarHelper.selectTabBarButton(this, BottomTabButtonIdEnum.COUPON_ACTIVITY, false);
    }
}
