/*
 * Wraps a page id as the request parameter of a base body. A caller fills Params with setPage_id
 * and passes it in; CMSAPI.cmsBookPage then encrypts and sends it.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_book_page: one page by id.
 */
public class CMSBookPageBody extends BaseParameterBody<CMSBookPageBody.Params> {

    public CMSBookPageBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int page_id;

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }
    }
}
