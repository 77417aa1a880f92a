/*
 * Builds Firebase Analytics events for taps on the brand home and logs them through one shared
 * instance. Each public method starts from brandParams, which puts the brand id and title into a
 * fresh Bundle. It then adds the fields of the tapped item and hands the event name and Bundle to
 * logEvent. logEvent looks up FirebaseAnalytics from the application context on every call, so no
 * context is held here.
 */
package com.ixvovo.mmrmbrand.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * Analytics events of the brand home: its bottom buttons, news, coupon activities, nearest store
 * and contact options. Each event names the brand.
 */
public class BrandModuleEventHelper {
    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * helper, never a half-built one.
     */
    private static volatile BrandModuleEventHelper instance;

    public static BrandModuleEventHelper getInstance() {
        // The outer check skips locking once the helper exists; the inner one, under the lock,
        // stops two threads that both saw null from each creating a helper.
        if (instance == null) {
            synchronized (BrandModuleEventHelper.class) {
                if (instance == null) {
                    instance = new BrandModuleEventHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private BrandModuleEventHelper() {
    }

    public void brandClickMainButton(BrandInformationBean brand, ButtonBean button) {
        Bundle params = brandParams(brand);
        // The button is dereferenced directly, so it must be non-null; its id goes in as an int,
        // while the ids of the other events go in as strings.
        params.putInt("button_id", button.getButton_id());
        logEvent("brand_click_main_button", params);
    }

    public void brandClickNews(BrandInformationBean brand, CMSSearchListItemBean news) {
        Bundle params = brandParams(brand);
        params.putString("item_name", news.getTitle());
        logEvent("brand_click_news", params);
    }

    public void brandClickCouponActivity(BrandInformationBean brand, CouponActivityInformationBean couponActivity) {
        Bundle params = brandParams(brand);
        // The numeric id is sent as text, e.g. coupon activity 42 is logged as "42".
        params.putString("item_id", String.valueOf(couponActivity.getCoupon_activity_id()));
        params.putString("item_name", couponActivity.getTitle());
        logEvent("brand_click_coupon_activity", params);
    }

    public void brandClickNearbyStore(BrandInformationBean brand, StoreInformationBean store) {
        Bundle params = brandParams(brand);
        params.putString("store_id", String.valueOf(store.getStore_id()));
        logEvent("brand_click_nearby_store", params);
    }

    public void brandClickContactUs(BrandInformationBean brand) {
        logEvent("brand_click_contact_us", brandParams(brand));
    }

    public void brandClickContactUsTel(BrandInformationBean brand, String tel) {
        Bundle params = brandParams(brand);
        params.putString("tel", tel);
        logEvent("brand_click_contact_us_tel", params);
    }

    public void brandClickContactUsEmail(BrandInformationBean brand, String email) {
        Bundle params = brandParams(brand);
        params.putString("email", email);
        logEvent("brand_click_contact_us_email", params);
    }

    private Bundle brandParams(BrandInformationBean brand) {
        Bundle params = new Bundle();
        // A null brand leaves the Bundle empty, so the event is still logged, only without
        // brand_id and brand_name.
        if (brand != null) {
            params.putString("brand_id", String.valueOf(brand.getBrand_id()));
            params.putString("brand_name", brand.getTitle());
        }
        return params;
    }

    private void logEvent(String name, Bundle params) {
        // The application context is used, so logging does not depend on any screen still being
        // alive.
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
