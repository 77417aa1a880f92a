/*
 * Shows, in a two-column grid, the products of one category from the category tree held by
 * MenuDataHolder. The category id comes from the intent, and the node's own menu item ids become
 * one item-information request. The header shows the category path built with a join format
 * string. readIntentExtras must run before initViews and requestProducts, since both use the node
 * and ids it sets. Tapping a product routes to the menu detail screen with its item id.
 */
package com.ixvovo.mmrmmenu;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmenu.adapter.ProductListAdapter;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

public class MenuProductListActivity extends BaseActivity {

    // view
    private TextView headerText;
    private RecyclerView productList;

    // model
    private ProductListAdapter productAdapter;
    private Tree.Node<BriefMenuItemCategoryBean> categoryNode;
    private List<Integer> menuItemIds = new ArrayList<>();

    @Override
    protected int getContentView() {
        return LayoutIds.menu_activity_menu_product_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        initViews();
        requestProducts();
    }

    private void bindViews() {
        headerText = findViewById(ViewIds.header_text);
        productList = findViewById(ViewIds.menu_product_recycler_view);
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // No default is given, so a missing extra reads as 0 before the tree lookup.
            int categoryId = getIntent().getExtras().getInt("menu_product_category_id");
            categoryNode = MenuDataHolder.getInstance().getCategoryTree().searchCategoryId(categoryId);
            BriefMenuItemCategoryBean category = categoryNode.getData();
            // Only this node's own item ids are used; its child categories' items are not
            // requested.
            menuItemIds = category.getMenu_item_ids();
        }
    }

    private void initViews() {
        setNavTitleText(AppManager.getInstance().getStringId("discretemenuitemlist_title"));
        // The empty and error views both retry the same request.
        setOnEmptyViewClickListener(v -> requestProducts());
        setOnErrorViewClickListener(v -> requestProducts());
        headerText.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        headerText.setText(MenuDataHolder.getInstance().getPath(categoryNode, getString(AppManager.getInstance().getStringId("discretemenuitemlist_categoryjoinformat"))));

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        productAdapter = new ProductListAdapter(mContext);
        productAdapter.setOnItemClickListener(item -> {
            Postcard routeBuilder = ARouter.getInstance().build(getString(StringIds.menu_router_menu_detail));
            routeBuilder.withInt("menu_detail_item_id", item.getMenu_item_id());
            routeBuilder.navigation(mContext);
        });
        productList.setAdapter(productAdapter);
        productList.setLayoutManager(layoutManager);
        productList.setNestedScrollingEnabled(false);
    }

    private RequestCallback menuItemCallback =
            new RequestCallback<MenuItemInformationResponse>() {
                @Override
                public void onRequestSuccess(MenuItemInformationResponse response) {
                    setErrorStatus(false);
                    if (!response.isEmpty()) {
                        setEmptyStatus(false);
                        // Results are appended to what the adapter already holds.
                        productAdapter.addAll(response.getData());
                    } else {
                        setEmptyStatus(true);
                    }
                }

                @Override
                public void onRequestDone(String message) {
                    // The progress dialog is dismissed here whether the request succeeded or
                    // failed.
                    dismissProgressDialog();
                }

                @Override
                public void onRequestFailure(boolean isRetry, String returnMsg, String errorMsg) {
                    Utility.showRequestFailureDialog(mContext, isRetry, errorMsg);
                    setErrorStatus(true);
                }
            };

    private void requestProducts() {
        // With no ids, no request is sent; the grid is cleared and the empty view shown instead.
        if (!menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params params =
                    new MenuItemInformationBody.Params(menuItemIds, false);
            MenuItemInformationBody request = new MenuItemInformationBody(params);
            showProgressDialog();
            MenuAPI.getInstance()
                    .menuItemInformation(request, new RequestObserver<>(mContext, menuItemCallback));
        } else {
            productAdapter.clear();
            setEmptyStatus(true);
        }
    }

}
