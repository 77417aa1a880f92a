/*
 * Wraps a book id as the request parameter of a base body. A caller fills Params with setBook_id
 * and passes it in; CMSAPI.cmsBook then encrypts and sends it.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_book: one book by id.
 */
public class CMSBookBody extends BaseParameterBody<CMSBookBody.Params> {

    public CMSBookBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int book_id;

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }
    }
}
