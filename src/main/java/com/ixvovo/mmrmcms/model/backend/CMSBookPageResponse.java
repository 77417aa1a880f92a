package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of cms/cms_book_page; a missing page reads as an empty one.
 */
public class CMSBookPageResponse extends BaseResponse<CMSBookPageResponse.Results> {

    @Override
    public PageBean getData() {
        return results != null && results.page != null ? results.page : new PageBean();
    }

    public class Results {
        private PageBean page;
    }
}
