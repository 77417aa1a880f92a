/*
 * Reuses the base terms screen and, after the base onCreate has run, relabels its inherited agree
 * button with the coupon-transfer string.
 */
package com.ixvovo.mmrmmycoupon;

import android.os.Bundle;

import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.theme.AppManager;

public class CouponTransferTermActivity extends TermActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agreeButton.setText(AppManager.getInstance().getStringId("coupontransferterm_b_agree"));
    }
}
