package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

/**
 * The in-app web page of a button. config_key names the backend config value to show;
 * config_type 1 means that value is a URL, any other value that it is an HTML string.
 */
public class WebViewBean {
    private String title;
    private boolean toolbar_enabled;
    private boolean export_enabled;
    private int config_type;
    private String config_key;

    public String getTitle(Context context) {
        return LocalizedText.resolve(context, title);
    }

    public boolean isToolbar_enabled() {
        return toolbar_enabled;
    }

    public boolean isExport_enabled() {
        return export_enabled;
    }

    public int getConfig_type() {
        return config_type;
    }

    public String getConfig_key() {
        return config_key == null ? "" : config_key;
    }
}
