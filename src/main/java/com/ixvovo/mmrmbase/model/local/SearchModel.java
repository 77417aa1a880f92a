/*
 * Holds one search drawer as read from config. The three texts are kept raw and become display
 * text only on read, through LocalizedText.resolve with the caller's Context. getItems returns a
 * fresh empty list on each call when no list is stored, so items added to that result do not reach
 * the model.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A search drawer: its title, the texts of its two buttons and its rows.
 */
public class SearchModel {
    private String title;
    private String cancel_button_title;
    private String ok_button_title;
    private List<SearchItemBean> items;

    public String getTitle(Context context) {
        return LocalizedText.resolve(context, title);
    }

    public String getCancelButtonTitle(Context context) {
        return LocalizedText.resolve(context, cancel_button_title);
    }

    public String getOkButtonTitle(Context context) {
        return LocalizedText.resolve(context, ok_button_title);
    }

    public List<SearchItemBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancel_button_title(String cancel_button_title) {
        this.cancel_button_title = cancel_button_title;
    }

    public void setItems(List<SearchItemBean> items) {
        this.items = items;
    }
}
