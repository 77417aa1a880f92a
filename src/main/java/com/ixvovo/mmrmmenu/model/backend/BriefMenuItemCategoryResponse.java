/*
 * Gives the menu's categories as a list that is never null, and isEmpty reports whether any came
 * back.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of menu/brief_menu_item_category: the menu's categories as a flat list.
 */
public class BriefMenuItemCategoryResponse extends BaseResponse<BriefMenuItemCategoryResponse.Results> {

    @Override
    public List<BriefMenuItemCategoryBean> getData() {
        // Missing results or a missing category list yield a new empty ArrayList, so adding to it
        // leaves the response unchanged.
        return results != null && results.category != null ? results.category : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<BriefMenuItemCategoryBean> category;
    }
}
