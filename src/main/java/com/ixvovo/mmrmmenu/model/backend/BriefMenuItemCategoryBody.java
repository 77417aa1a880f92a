package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of menu/brief_menu_item_category: the category tree of one menu.
 */
public class BriefMenuItemCategoryBody extends BaseParameterBody<BriefMenuItemCategoryBody.Params> {

    public BriefMenuItemCategoryBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int menu_id;

        public Params(int menu_id) {
            this.menu_id = menu_id;
        }
    }
}
