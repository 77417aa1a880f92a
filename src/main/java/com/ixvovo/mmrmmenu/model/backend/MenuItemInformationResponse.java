/*
 * Wraps the menu_item list of the menu_item_information response and never hands out null: a
 * missing results object or a missing list yields a fresh empty list.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of menu/menu_item_information; a missing list reads as empty.
 */
public class MenuItemInformationResponse extends BaseResponse<MenuItemInformationResponse.Results> {

    @Override
    public List<MenuItemInformationBean> getData() {
        // A new list is made on each call, so anything added to it is not kept.
        return results != null && results.menu_item != null ? results.menu_item : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<MenuItemInformationBean> menu_item;
    }
}
