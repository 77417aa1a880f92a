package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_list_category_information: the list categories of one CMS type.
 */
public class CMSListCategoryInformationBody extends BaseParameterBody<CMSListCategoryInformationBody.Params> {

    public CMSListCategoryInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String type;

        public void setType(@CMSType.CmsTypeDef String type) {
            this.type = type;
        }
    }
}
