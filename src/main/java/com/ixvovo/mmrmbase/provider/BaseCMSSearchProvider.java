package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;

import e.a.a.a.b.e.d_2;

/**
 * Each request takes the Params of its matching body class and reports its matching response type
 * through a request callback.
 */
public interface BaseCMSSearchProvider extends d_2 {
    void cmsListCategoryInformation(CMSListCategoryInformationBody.Params parameters, e.j.k.b.d_2<CMSListCategoryInformationResponse> requestCallback);

    void getCMSSearchListItemInformation(CMSSearchListItemBody.Params params, e.j.k.b.d_2<CMSSearchListItemResponse> requestCallback);

    /**
     * Member and public inboxes are separate calls, each with its own body and response types.
     */
    void memberMessageInbox(MemberMessageInboxBody.Params parameters, e.j.k.b.d_2<MemberMessageInboxResponse> requestCallback);

    void publicMessageInbox(PublicMessageInboxBody.Params parameters, e.j.k.b.d_2<PublicMessageInboxResponse> requestCallback);
}
