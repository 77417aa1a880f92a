/*
 * Gives the search answer as a list of items that is never null. getData returns a new empty list
 * when results or cms_list_item is absent, and isEmpty is true for a missing answer as well as an
 * empty one.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of cms/search_cms_list_item.
 */
public class CMSSearchListItemResponse extends BaseResponse<CMSSearchListItemResponse.Results> {

    @Override
    public List<CMSSearchListItemBean> getData() {
        return results != null && results.cms_list_item != null ? results.cms_list_item : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<CMSSearchListItemBean> cms_list_item;
    }
}
