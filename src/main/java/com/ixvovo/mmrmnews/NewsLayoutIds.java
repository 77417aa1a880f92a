/*
 * Maps the news module's layout names onto the app's R.layout ids, so module code refers to these
 * constants instead of the app's R class.
 */
package com.ixvovo.mmrmnews;

import com.knn.app.R;

/**
 * Layout resource ids of the news module.
 */
public final class NewsLayoutIds {
    public static final int news_activity_news_list = R.layout.news_activity_news_list;
    public static final int news_view_news_card_item = R.layout.news_view_news_card_item;
    public static final int news_view_news_list_item = R.layout.news_view_news_list_item;
}
