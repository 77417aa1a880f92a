/*
 * Gives the category answer as a list of per-type beans that is never null. getData returns a new
 * empty list when results or its list is absent, and isEmpty is true in that case as well as when
 * the server sends an empty list.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of cms/cms_list_category_information.
 */
public class CMSListCategoryInformationResponse extends BaseResponse<CMSListCategoryInformationResponse.Results> {

    @Override
    public List<CMSListCategoryInformationBean> getData() {
        return results != null && results.cms_list_category_information != null ? results.cms_list_category_information : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<CMSListCategoryInformationBean> cms_list_category_information;
    }
}
