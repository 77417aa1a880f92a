/*
 * Acts as the singleton gateway for CMS and inbox requests. Each method encrypts its body through
 * the base API and subscribes the matching CMSQuery call with the caller's observer, which
 * receives the result. The Retrofit query is built once, in the constructor, and only when the
 * base reports a non-empty server url. resetInstance drops the singleton so that the next
 * getInstance builds a new one.
 */
package com.ixvovo.mmrmcms.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;

import net.rentarex.RequestObserver;

/**
 * CMS content: list items by type (home ads, modal ads, news, EDM, FAQ), list categories, books and
 * their pages, hyperlink parameters, and the member and public message inboxes.
 */
public class CMSAPI extends MMRMBase_API {

    /**
     * Stays null if the server url was empty at construction, and every request method
     * dereferences it.
     */
    private CMSQuery mCMSQuery;

    private volatile static CMSAPI instance = null;

    public static CMSAPI getInstance() {
        // Double-checked locking: only the first callers take the lock, and the volatile field
        // makes the finished instance visible to every thread.
        if (instance == null) {
            synchronized (CMSAPI.class) {
                if (instance == null) {
                    instance = new CMSAPI();
                }
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // The next getInstance call builds a new CMSAPI, which reads the server url again and
        // rebuilds mCMSQuery.
        instance = null;
    }

    private CMSAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            mCMSQuery = retrofitBuilder().build().create(CMSQuery.class);
        }
    }

    public void searchCMSListItem(CMSSearchListItemBody body, RequestObserver requestObserver) {
        // encrypt turns the typed body into the GeneralSignBody that CMSQuery declares, and
        // toSubscribe delivers the response to the observer.
        toSubscribe(mCMSQuery.searchCMSListItem(encrypt(body)), requestObserver);
    }

    public void cmsListCategoryInformation(CMSListCategoryInformationBody body, RequestObserver requestObserver) {
        toSubscribe(mCMSQuery.cmsListCategoryInformation(encrypt(body)), requestObserver);
    }

    public void cmsBook(CMSBookBody body, RequestObserver requestObserver) {
        toSubscribe(mCMSQuery.cmsBook(encrypt(body)), requestObserver);
    }

    public void cmsBookPage(CMSBookPageBody body, RequestObserver requestObserver) {
        toSubscribe(mCMSQuery.cmsBookPage(encrypt(body)), requestObserver);
    }

    public void cmsHyperlinkInformation(CMSHyperlinkInformationBody body, RequestObserver requestObserver) {
        toSubscribe(mCMSQuery.cmsHyperlinkInformation(encrypt(body)), requestObserver);
    }

    public void memberMessageInbox(MemberMessageInboxBody body, RequestObserver requestObserver) {
        toSubscribe(mCMSQuery.memberMessageInbox(encrypt(body)), requestObserver);
    }

    public void publicMessageInbox(PublicMessageInboxBody body, RequestObserver requestObserver) {
        toSubscribe(mCMSQuery.publicMessageInbox(encrypt(body)), requestObserver);
    }
}
