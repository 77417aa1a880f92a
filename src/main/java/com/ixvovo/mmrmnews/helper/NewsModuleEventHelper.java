/*
 * Sends the news list's analytics events to Firebase Analytics through one lazily created
 * instance. Each public method builds its event's parameter bundle. logEvent then fetches the
 * analytics instance from the application context at send time.
 */
package com.ixvovo.mmrmnews.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnews.model.local.NewsListData;

/**
 * Analytics events of the news list: opening the list and tapping a news item.
 */
public class NewsModuleEventHelper {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile NewsModuleEventHelper instance;

    public static NewsModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (NewsModuleEventHelper.class) {
                if (instance == null) {
                    instance = new NewsModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private NewsModuleEventHelper() {
    }

    public void openNewsList() {
        logEvent("open_news_list", new Bundle());
    }

    public void newsClickNews(NewsListData news) {
        Bundle params = new Bundle();
        // Both values go as strings. A missing title is sent as "" because getNewsTitle never
        // returns null.
        params.putString("item_id", String.valueOf(news.getId()));
        params.putString("item_name", news.getNewsTitle());
        logEvent("news_click_news", params);
    }

    private void logEvent(String name, Bundle params) {
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
