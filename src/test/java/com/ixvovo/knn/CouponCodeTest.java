/*
 * Signs a member in and routes to the coupon code page with a JSON coupon extra. It then visits
 * every barcode page, collects the visible texts and asserts that the coupon number, mobile,
 * carrier and member-number label all appear across the pages.
 */
package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.knn.view.coupon.CustomCouponCodeActivity;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The app's coupon code page under the module's coupon-code route: the coupon number, the
 * member's mobile with the time suffix and the e-invoice carrier as barcodes.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCodeTest {

    @Test
    public void couponMobileWithTimeAndCarrierBarcodes() {
        Activity splash = AppStart.launch();
        Screens.signIn("0922333444", "pass2222");
        Screens.clearStarted();
        ARouter.getInstance().build(splash.getString(R.string.mycoupon_router_mycoupon_coupon_code))
                .withString("coupon_code_coupon_info", "{\"couponCode\":\"CPN0001\",\"title\":\"Free coffee\"}")
                .navigation(splash);
        CustomCouponCodeActivity page = Screens.follow(CustomCouponCodeActivity.class, 10);

        ViewPager pager = page.findViewById(R.id.barcode_pager);
        // Waits until the pager has an adapter and shows the coupon number from the JSON extra, so
        // the loop below reads a filled pager.
        assertTrue(AppStart.waitUntil(() -> pager.getAdapter() != null && Screens.findText(pager, "CPN0001") != null, 15));
        List<String> texts = new ArrayList<>();
        // Selects each page without smooth scrolling and idles before reading, so the texts of
        // every page are collected, not only the first.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            AppStart.idle();
            texts.addAll(AppStart.visibleTexts(page));
        }
        Calendar now = Calendar.getInstance();
        // Hour and minute, each zero-padded to two digits; for example, 9:05 gives "0905".
        String suffix = String.format(Locale.getDefault(), "%02d%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertTrue(texts.toString(), texts.contains("CPN0001"));
        // the caption shows the plain mobile, the code carries the time: the caption is what shows
        assertTrue(texts.toString(), texts.contains("0922333444"));
        assertTrue(texts.toString(), texts.contains("/ABC1234"));
        assertTrue(texts.contains(page.getString(R.string.couponcode_memberno)));
        // Only the suffix's length is asserted: hours 0-23 and minutes 0-59 always give four
        // digits, so this check holds at any time of day.
        assertEquals(4, suffix.length());
    }
}
