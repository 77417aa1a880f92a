/*
 * Turns each search drawer tap into a named Firebase Analytics event. Every event carries the
 * item's id and search key, and an option selection adds the option id. One lazily created
 * instance serves all callers.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;

/**
 * Analytics events of the base widgets: taps in the search drawer and on its options.
 */
public class BaseModuleEventHelper {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile BaseModuleEventHelper instance;

    public static BaseModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (BaseModuleEventHelper.class) {
                if (instance == null) {
                    instance = new BaseModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private BaseModuleEventHelper() {
    }

    public void searchDrawerClickItem(Context context, SearchItemBean item) {
        logEvent(context, "search_drawer_click_item", itemParams(item));
    }

    /**
     * The shared item params are built first and option_id is added after, so this event carries
     * three values: item_id, search_key and option_id.
     */
    public void searchDrawerSelectOption(Context context, SearchItemBean item, SearchOption option) {
        Bundle params = itemParams(item);
        params.putInt("option_id", option.getOption_id());
        logEvent(context, "search_drawer_select_option", params);
    }

    public void searchDrawerSelectAllOptions(Context context, SearchItemBean item) {
        logEvent(context, "search_drawer_select_all_options", itemParams(item));
    }

    public void searchDrawerDeselectAllOptions(Context context, SearchItemBean item) {
        logEvent(context, "search_drawer_deselect_all_options", itemParams(item));
    }

    /**
     * All four events go through here, so item_id and search_key always use the same keys. A new
     * Bundle each call keeps one event's option_id out of the others.
     */
    private Bundle itemParams(SearchItemBean item) {
        Bundle params = new Bundle();
        params.putInt("item_id", item.getItem_id());
        params.putString("search_key", item.getSearch_key());
        return params;
    }

    /**
     * FirebaseAnalytics.getInstance returns the app-wide analytics object for the context, so none
     * is kept as a field.
     */
    private void logEvent(Context context, String name, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
