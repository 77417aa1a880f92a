/*
 * Creates one shared client on first use, which builds a Retrofit MenuQuery from the base API's
 * builder. Each method passes its body through encrypt and hands the resulting call and the
 * observer to toSubscribe. resetInstance drops the shared instance, so the next getInstance builds
 * a new one against whatever server URL is configured then.
 */
package com.ixvovo.mmrmmenu.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;

import net.rentarex.RequestObserver;

/**
 * Menus: the menus of brands, the category tree of a menu and the information of menu items.
 */
public class MenuAPI extends MMRMBase_API {

    private MenuQuery mMenuQuery;

    private volatile static MenuAPI instance = null;

    public static MenuAPI getInstance() {
        // Double-checked locking on the class, with the volatile field, makes concurrent first
        // calls share one instance.
        if (instance == null) {
            synchronized (MenuAPI.class) {
                if (instance == null) {
                    instance = new MenuAPI();
                }
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    private MenuAPI() {
        // The query is created only when a server URL is set; otherwise mMenuQuery stays null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            mMenuQuery = retrofitBuilder().build().create(MenuQuery.class);
        }
    }

    public void briefMenuList(BriefMenuListBody body, RequestObserver requestObserver) {
        toSubscribe(mMenuQuery.briefMenuList(encrypt(body)), requestObserver);
    }

    public void briefMenuItemCategory(BriefMenuItemCategoryBody body, RequestObserver requestObserver) {
        toSubscribe(mMenuQuery.briefMenuItemCategory(encrypt(body)), requestObserver);
    }

    public void menuItemInformation(MenuItemInformationBody body, RequestObserver requestObserver) {
        toSubscribe(mMenuQuery.menuItemInformation(encrypt(body)), requestObserver);
    }
}
