package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_hyperlink_information: the query parameters to add to one link's URL.
 */
public class CMSHyperlinkInformationBody extends BaseParameterBody<CMSHyperlinkInformationBody.Params> {

    public CMSHyperlinkInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private Integer link_id;

        public Params(Integer link_id) {
            this.link_id = link_id;
        }
    }
}
