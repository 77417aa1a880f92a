package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * A colour of the config assets, given by the name of a theme colour or by a hex value such as
 * "#FF8800". The name wins when both are set.
 */
public class ColorBean {
    private String name;
    private String hex;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getHex() {
        return hex == null ? "" : hex;
    }

    /**
     * Transparent when neither a name nor a hex value is set.
     */
    public int getColor(Context context) {
        if (!TextUtils.isEmpty(name)) {
            return AppManager.getInstance().getColor(name);
        }
        if (!TextUtils.isEmpty(hex)) {
            return Color.parseColor(hex);
        }
        return Color.TRANSPARENT;
    }
}
