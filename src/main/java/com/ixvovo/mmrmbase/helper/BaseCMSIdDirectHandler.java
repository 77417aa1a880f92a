/*
 * CMSIdDirectHelper creates the subclass by reflection and hands each call through with its
 * arguments unchanged. Every opener also takes a CMSIdLoadListener, whose onStartLoad and
 * onFinishLoad are its only callbacks.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * CMS module hook, named by "cms_direct_reflect", that opens CMS books, book pages and hyperlinks.
 */
public abstract class BaseCMSIdDirectHandler {
    public abstract void handleBookId(Context context, int bookId, String type, CMSIdLoadListener cmsIdLoadListener);

    public abstract void handleBookBookmarkPage(Context context, int bookId, int pageId, String type,
                                                CMSIdLoadListener cmsIdLoadListener);

    public abstract void handleHyperlink(Context context, LinkBean linkBean, CMSIdLoadListener cmsIdLoadListener);

    public interface CMSIdLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }
}
