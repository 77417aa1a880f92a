package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

/**
 * One line of an information item: a title with a prefix and a suffix. title_source names the
 * member value (points, level, ...) that replaces the title once it has loaded.
 */
public class InformationElement {
    private String title_source;
    private String title;
    private String prefix;
    private String suffix;
    private boolean indicator_visible;

    public String getTitle_source() {
        return title_source == null ? "" : title_source;
    }

    public String getTitle(Context context) {
        return LocalizedText.resolve(context, title);
    }

    public String getPrefix(Context context) {
        return LocalizedText.resolve(context, prefix);
    }

    public String getSuffix(Context context) {
        return LocalizedText.resolve(context, suffix);
    }

    public boolean isIndicator_visible() {
        return indicator_visible;
    }

    public void setTitle_source(String title_source) {
        this.title_source = title_source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setIndicator_visible(boolean indicator_visible) {
        this.indicator_visible = indicator_visible;
    }
}
