/*
 * ARouter service contract for CMS and inbox queries. Each method takes the nested Params type of
 * its request body and returns the matching response type through a RequestCallback.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;

import com.alibaba.android.arouter.facade.template.IProvider;

import net.rentarex.RequestCallback;

public interface BaseCMSSearchProvider extends IProvider {
    /**
     * Lists CMS category information.
     */
    void cmsListCategoryInformation(CMSListCategoryInformationBody.Params parameters, RequestCallback<CMSListCategoryInformationResponse> requestCallback);

    /**
     * Searches CMS list items.
     */
    void getCMSSearchListItemInformation(CMSSearchListItemBody.Params params, RequestCallback<CMSSearchListItemResponse> requestCallback);

    /**
     * Reads the inbox of member messages, while publicMessageInbox below reads public messages.
     * Each has its own body and response types.
     */
    void memberMessageInbox(MemberMessageInboxBody.Params parameters, RequestCallback<MemberMessageInboxResponse> requestCallback);

    void publicMessageInbox(PublicMessageInboxBody.Params parameters, RequestCallback<PublicMessageInboxResponse> requestCallback);
}
