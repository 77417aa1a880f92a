/*
 * Forwards four CMS queries (category information, list-item search, member inbox and public
 * inbox) to the CMSAPI singleton. Every method follows one path: it wraps the Params in a new
 * request body and the caller's RequestCallback in a new RequestObserver bound to the stored
 * context, then hands both to the matching CMSAPI call. The answer reaches the caller only through
 * that callback.
 */
package com.ixvovo.mmrmcms.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmcms.network.CMSAPI;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

/**
 * The CMS search service behind provider_cms: each call wraps its params in the request body and
 * sends it through CMSAPI. init(Context) must run first; the context it gets is kept for every
 * request.
 */
public class CMSSearchProvider implements BaseCMSSearchProvider {

    /**
     * Set only by init; until then it is null, and each request would pass a null context to its
     * RequestObserver.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void cmsListCategoryInformation(CMSListCategoryInformationBody.Params parameters, RequestCallback<CMSListCategoryInformationResponse> requestCallback) {
        // Nothing is returned or cached here, and a new body and observer are made on each call,
        // so repeated calls send repeated requests.
        CMSAPI.getInstance().cmsListCategoryInformation(new CMSListCategoryInformationBody(parameters), new RequestObserver(mContext, requestCallback));
    }

    @Override
    public void getCMSSearchListItemInformation(CMSSearchListItemBody.Params params, RequestCallback<CMSSearchListItemResponse> requestCallback) {
        // The CMSAPI method has a different name from the interface method: this lookup goes
        // through searchCMSListItem.
        CMSAPI.getInstance().searchCMSListItem(new CMSSearchListItemBody(params), new RequestObserver(mContext, requestCallback));
    }

    @Override
    public void memberMessageInbox(MemberMessageInboxBody.Params parameters, RequestCallback<MemberMessageInboxResponse> requestCallback) {
        CMSAPI.getInstance().memberMessageInbox(new MemberMessageInboxBody(parameters), new RequestObserver(mContext, requestCallback));
    }

    @Override
    public void publicMessageInbox(PublicMessageInboxBody.Params parameters, RequestCallback<PublicMessageInboxResponse> requestCallback) {
        CMSAPI.getInstance().publicMessageInbox(new PublicMessageInboxBody(parameters), new RequestObserver(mContext, requestCallback));
    }
}
