package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of menu/menu_item_information: the given items, in full (images, meta, content)
 * or brief.
 */
public class MenuItemInformationBody extends BaseParameterBody<MenuItemInformationBody.Params> {

    public MenuItemInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> menu_item_ids;
        private boolean full_info;

        public Params(List<Integer> menu_item_ids, boolean full_info) {
            this.menu_item_ids = menu_item_ids;
            this.full_info = full_info;
        }
    }
}
