/*
 * Retrofit service for the three menu endpoints: each one POSTs an already signed GeneralSignBody
 * to its relative path and returns an Observable that emits the parsed response type.
 */
package com.ixvovo.mmrmmenu.network;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MenuQuery {

    @POST("menu/brief_menu_list")
    Observable<BriefMenuListResponse> briefMenuList(@Body GeneralSignBody body);

    @POST("menu/brief_menu_item_category")
    Observable<BriefMenuItemCategoryResponse> briefMenuItemCategory(@Body GeneralSignBody body);

    @POST("menu/menu_item_information")
    Observable<MenuItemInformationResponse> menuItemInformation(@Body GeneralSignBody body);
}
