/*
 * Sends the home screen's Firebase Analytics events through one lazily made instance. Each public
 * method builds a Bundle and passes it, with a fixed event name, to logEvent, which uses the
 * application context. The three button events share buttonParams, so they all carry the same
 * button_id and button_title keys.
 */
package com.ixvovo.mmrmhome.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

/**
 * Analytics events of the home screen: taps on the home ad, the main buttons, the navigation bar
 * buttons and the side menu items.
 */
public class HomeModuleEventHelper {
    /**
     * volatile is needed for the double-checked locking below: other threads then see only a fully
     * constructed instance.
     */
    private static volatile HomeModuleEventHelper instance;

    public static HomeModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (HomeModuleEventHelper.class) {
                // The second check inside the lock stops two threads that both saw null from
                // making two instances.
                if (instance == null) {
                    instance = new HomeModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private HomeModuleEventHelper() {
    }

    public void homeClickHomeAd(CMSSearchListItemBean homeAd) {
        Bundle params = new Bundle();
        // The numeric id is sent as a string. homeAd must not be null.
        params.putString("item_id", String.valueOf(homeAd.getId()));
        params.putString("item_name", homeAd.getTitle());
        logEvent("home_click_home_ad", params);
    }

    public void homeClickMainButton(ButtonBean button) {
        logEvent("home_click_main_button", buttonParams(button));
    }

    public void homeClickNavButton(ButtonBean button) {
        logEvent("home_click_nav_button", buttonParams(button));
    }

    public void sideMenuClickMainButton(ButtonBean button) {
        logEvent("side_menu_click_main_button", buttonParams(button));
    }

    private Bundle buttonParams(ButtonBean button) {
        Bundle params = new Bundle();
        // The title is resolved through the application context, so it is the text in the app's
        // current resources.
        params.putInt("button_id", button.getButton_id());
        params.putString("button_title", button.getTitle(BaseMyApplication.getContext()));
        return params;
    }

    private void logEvent(String name, Bundle params) {
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
