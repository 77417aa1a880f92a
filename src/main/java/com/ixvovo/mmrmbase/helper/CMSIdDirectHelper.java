/*
 * A lazily created singleton that loads the CMS handler once by reflection and forwards book,
 * bookmark page and hyperlink requests to it. If loading fails, the error is logged and every
 * later request is dropped without calling the listener. The hyperlink path can also finish the
 * calling Activity.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import timber.log.Timber;

/**
 * Opens CMS content by id through the CMS module's handler ("cms_direct_reflect"); does nothing
 * without one.
 */
public class CMSIdDirectHelper {
    /**
     * volatile works with the double-checked lock in getInstance, so the handler is loaded once
     * for the whole app.
     */
    private static volatile CMSIdDirectHelper sInstance;
    private BaseCMSIdDirectHandler mHandler;

    private CMSIdDirectHelper() {
        // The class name comes from a string resource. A missing class, a failed newInstance or a
        // class that does not extend BaseCMSIdDirectHandler all end in the catch and leave
        // mHandler null.
        try {
            mHandler = (BaseCMSIdDirectHandler) Class.forName(BaseMyApplication.getContext()
                    .getString(StringResourceIds.cms_direct_reflect)).newInstance();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static CMSIdDirectHelper getInstance() {
        if (sInstance == null) {
            synchronized (CMSIdDirectHelper.class) {
                if (sInstance == null) {
                    sInstance = new CMSIdDirectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param type the book style ("simple", "standard" or "picture")
     */
    public void handleCMSBookId(Context context, int bookId, String type,
                                BaseCMSIdDirectHandler.CMSIdLoadListener listener) {
        // With no handler the listener is never called, so a caller waiting on onStartLoad or
        // onFinishLoad hears nothing.
        if (mHandler != null) {
            mHandler.handleBookId(context, bookId, type, listener);
        }
    }

    public void handleBookBookmarkPage(Context context, int bookId, int pageId, String type,
                                       BaseCMSIdDirectHandler.CMSIdLoadListener listener) {
        if (mHandler != null) {
            mHandler.handleBookBookmarkPage(context, bookId, pageId, type, listener);
        }
    }

    public void handleHyperlink(Context context, LinkBean linkBean, BaseCMSIdDirectHandler.CMSIdLoadListener listener) {
        // By default the calling screen stays open.
        handleHyperlink(context, linkBean, listener, false);
    }

    /**
     * @param closeAfterReach whether the screen that opened the link closes once it is opened
     */
    public void handleHyperlink(Context context, LinkBean linkBean, BaseCMSIdDirectHandler.CMSIdLoadListener listener,
                                boolean closeAfterReach) {
        if (mHandler != null) {
            mHandler.handleHyperlink(context, linkBean, listener);
            // finish runs as soon as the handler call returns, not after onFinishLoad. A Context
            // that is not an Activity, such as the application, is never finished.
            if (closeAfterReach && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
