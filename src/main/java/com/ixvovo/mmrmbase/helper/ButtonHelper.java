package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.local.ButtonModel;

import app.helper.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the button config read from a JSON asset (Buttons.json.txt): one ButtonModel per screen,
 * under the screen's key. A screen missing from the file gets an empty ButtonModel.
 */
public class ButtonHelper {
    private Map<String, ButtonModel> buttons;

    public ButtonHelper(Context context, String file) {
        buttons = new Gson().fromJson(AndroidUtils.readAssetText(context, file),
                new TypeToken<Map<String, ButtonModel>>() {
                }.getType());
        // A missing asset reads as "" and gives null, so every screen then gets an empty model.
        if (buttons == null) {
            buttons = new HashMap<>();
        }
    }

    private ButtonModel get(String screen) {
        ButtonModel model = buttons.get(screen);
        return model != null ? model : new ButtonModel();
    }

    public ButtonModel getHome() {
        return get("home");
    }

    public ButtonModel getSideMenu() {
        return get("side_menu");
    }

    public ButtonModel getMemberHome() {
        return get("member_home");
    }

    public ButtonModel getMemberPortal() {
        return get("member_portal");
    }

    public ButtonModel getMemberLogin() {
        return get("member_login");
    }

    public ButtonModel getSettingHome() {
        return get("setting_home");
    }

    public ButtonModel getServiceHome() {
        return get("service_home");
    }

    public ButtonModel getBrandHome() {
        return get("brand_home");
    }

    public ButtonModel getStoreDetail() {
        return get("store_detail");
    }

    public ButtonModel getPointDetail() {
        return get("point_detail");
    }
}
