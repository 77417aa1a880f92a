/*
 * getData unwraps the menus from results, and isEmpty asks getData, so the two agree on what
 * counts as no menus.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of menu/brief_menu_list; a missing list reads as empty.
 */
public class BriefMenuListResponse extends BaseResponse<BriefMenuListResponse.Results> {

    @Override
    public List<BriefMenuListBean> getData() {
        // Each missing case returns a new ArrayList that a caller may change without touching the
        // response, while a list that is present is the response's own.
        return results != null && results.menu != null ? results.menu : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<BriefMenuListBean> menu;
    }
}
