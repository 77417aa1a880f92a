/*
 * Wraps the brand ids whose menus are requested; unlike the member bodies, it sets no member
 * token.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of menu/brief_menu_list: the menus of the given brands.
 */
public class BriefMenuListBody extends BaseParameterBody<BriefMenuListBody.Params> {

    public BriefMenuListBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;

        /**
         * The list is kept as passed, not copied.
         */
        public Params(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }
    }
}
