package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of cms/cms_book; a missing book reads as an empty one.
 */
public class CMSBookResponse extends BaseResponse<CMSBookResponse.Results> {

    @Override
    public BookBean getData() {
        return results != null && results.book != null ? results.book : new BookBean();
    }

    public class Results {
        private BookBean book;
    }
}
