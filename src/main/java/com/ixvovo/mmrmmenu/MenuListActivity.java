/*
 * Shows the menu items of one brand menu, grouped under category headers, and loads its data in
 * stages. Brand information is fetched first, then the menus of all those brands. From these the
 * activity picks a brand and a menu, using the intent extras, a single-brand shortcut or a
 * two-column brand/menu picker. It then fetches that menu's category tree, and finally the details
 * of the items in the chosen category subtree. Each request adds an entry to pendingRequests and
 * removes it when it finishes, and checkLoadComplete runs the next step for the current stage once
 * that list is empty.
 */
package com.ixvovo.mmrmmenu;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmmenu.adapter.MenuListAdapter;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.model.local.MenuBrandData;
import com.ixvovo.mmrmmenu.model.local.MenuListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmmenu.widget.MenuListToolbar;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description : The activity includes menu related information list.
 */
public class MenuListActivity extends BaseActivity {

    // load stages
    private static final int STAGE_INITIAL = 11;
    /**
     * Stage values are stored in loadStage by loadForStage; the error view reruns
     * loadForStage(loadStage), so a failed stage is retried by issuing its own request again.
     */
    private static final int STAGE_LOAD_MENU_ITEM = 12;
    private static final int STAGE_LOAD_CATEGORY = 13;
    /**
     * loadForStage has no branch for this value, so an error-view click after loading has finished
     * starts no request.
     */
    private static final int STAGE_COMPLETE = 14;

    @Override
    protected int getContentView() {
        return LayoutIds.menu_activity_menu_list;
    }

    /**
     * The brand and menu ids use -1 for "not chosen yet"; readIntentExtras puts -1 in both when
     * there are no extras.
     */
    private int selectedBrandId;
    private int selectedMenuId;
    private int selectedCategoryId;
    /**
     * Set by loadForStage before each request, and set to STAGE_COMPLETE by checkLoadComplete only
     * when no error occurred and no newer request was started.
     */
    private int loadStage;
    private MenuListToolbar toolbar;
    private RecyclerView menuList;
    private MenuListAdapter menuAdapter;
    /**
     * Filled by requestBrandInfo and keyed by brand id, so a repeated id keeps only the last bean;
     * it supplies brand titles to the picker and to the list header.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private List<MenuListData> menuListData = new ArrayList<>();
    /**
     * Each entry holds only a brand id until bindBrandMenus attaches that brand's menus and drops
     * brands that have none; index positions here match the first column of brandMenuPicker.
     */
    private List<MenuBrandData> brandDataList = new ArrayList<>();
    private OptionsPickerView<String> brandMenuPicker;
    private MenuCategoryTree categoryTree;
    private OptionsPickerView<String> categoryPicker;
    /**
     * Holds one entry per request in flight, named after the callback or provider class.
     * checkLoadComplete only acts once this list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private RequestCallback<BriefMenuListResponse> brandMenuListCallback = new RequestCallback<BriefMenuListResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuListResponse response) {
            // An empty menu list puts the screen in the empty state, so checkLoadComplete skips
            // picker setup and the initial selection.
            if (!response.isEmpty()) {
                setErrorStatus(false);
                bindBrandMenus(response.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Removes the entry by the tag passed in; requestBrandMenuList added it under this
            // callback's class name.
            pendingRequests.remove(tag);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isRetry, String returnMsg, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isRetry, errorMsg);
            setErrorStatus(true);
        }
    };

    private RequestCallback<BriefMenuItemCategoryResponse> categoryCallback = new RequestCallback<BriefMenuItemCategoryResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuItemCategoryResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                // setupCategoryPicker builds the tree and starts the menu item stage itself,
                // because checkLoadComplete has no branch for STAGE_LOAD_CATEGORY.
                setupCategoryPicker(response.getData());
            } else {
                // An empty category response counts as an error, unlike an empty brand menu list,
                // so the error view retries the category request.
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isRetry, String returnMsg, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isRetry, errorMsg);
            setErrorStatus(true);
        }
    };

    private RequestCallback<MenuItemInformationResponse> menuItemCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            setEmptyStatus(false);
            // The result is only stored here; the adapter is filled by refreshMenuList once
            // checkLoadComplete sees the menu item stage finish.
            menuListData = buildCategorizedMenuList(response.getData());
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isRetry, String returnMsg, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isRetry, errorMsg);
            setErrorStatus(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        initViews();
        // Must follow readIntentExtras, because applyInitialSelection reads the ids taken from the
        // extras.
        loadForStage(STAGE_INITIAL);
    }

    private void bindViews() {
        toolbar = findViewById(ViewIds.menu_list_toolbar);
        menuList = findViewById(ViewIds.menu_list);
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectedBrandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            selectedMenuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        } else {
            selectedBrandId = -1;
            selectedMenuId = -1;
        }
    }

    private void initViews() {
        setNavTitleText(AppManager.getInstance().getStringId("menulist_title"));
        // Retrying uses loadStage, which stays at the failed stage because checkLoadComplete does
        // not mark loading complete while in error.
        setOnErrorViewClickListener(v -> loadForStage(loadStage));
        toolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                // The category picker exists only after the first category response, so the filter
                // button does nothing before then.
                if (categoryPicker != null) {
                    categoryPicker.show();
                }
            }

            @Override
            public void onSwitchButtonClick(int viewType) {
                menuAdapter.setViewType(viewType);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());
        menuAdapter = new MenuListAdapter(mContext);
        menuAdapter.setOnItemClickListener(data -> {
            Postcard routeBuilder = ARouter.getInstance().build(getString(StringIds.menu_router_menu_detail));
            routeBuilder.withInt("menu_detail_item_id", data.getMenuItemId());
            routeBuilder.navigation(mContext);
        });
        menuList.setAdapter(menuAdapter);
        menuList.addItemDecoration(dividerItemDecoration);
        menuList.setLayoutManager(layoutManager);

        // The configured default view mode picks the adapter view type; values other than "card"
        // or "list" leave the adapter's own default.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMenuListDefaultViewMode(), "card")) {
            menuAdapter.setViewType(ViewModeEnum.BIG);
        }

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMenuListDefaultViewMode(), "list")) {
            menuAdapter.setViewType(ViewModeEnum.LIST);
        }

    }

    /**
     * With several brands the user picks from brandMenuPicker. With exactly one, it is chosen and
     * the flow goes on to menu selection. With none, nothing happens.
     */
    private void selectBrand() {
        if (brandDataList == null) {
            return;
        }
        if (brandDataList.size() > 1) {
            brandMenuPicker.show();
        } else if (brandDataList.size() == 1) {
            selectedBrandId = brandDataList.get(0).getBrandId();
            selectMenu();
        }
    }

    private void loadForStage(int stage) {
        loadStage = stage;
        switch (stage) {
            case STAGE_INITIAL:
                requestBrandInfo();
                break;
            case STAGE_LOAD_MENU_ITEM:
                requestMenuItems();
                break;
            case STAGE_LOAD_CATEGORY:
                requestCategories();
                break;
        }
    }

    /**
     * Runs once the brand menus have loaded and chooses the starting brand and menu. If a menu id
     * came in the intent, it goes straight to categories, deriving a missing brand from the first
     * brand whose menus contain that id (or -1). Otherwise a missing brand is chosen through
     * selectBrand in multi-brand mode, or as the first brand in single-brand mode, and the menu is
     * then chosen by selectMenu.
     */
    private void applyInitialSelection() {
        if (brandDataList.isEmpty()) {
            return;
        }

        if (selectedMenuId != -1) {
            if (selectedBrandId == -1) {
                selectedBrandId = Stream.of(brandDataList)
                        .filter(brandData -> Stream.of(brandData.getMenuBeanList())
                                .anyMatch(menuData -> menuData.getMenu_id() == selectedMenuId))
                        .map(MenuBrandData::getBrandId)
                        .findFirst()
                        .orElse(-1);
            }
            loadForStage(STAGE_LOAD_CATEGORY);
            return;
        }

        if (selectedBrandId == -1) {
            if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                selectBrand();
                return;
            } else {
                selectedBrandId = brandDataList.get(0).getBrandId();
            }
        }
        selectMenu();
    }

    private void requestCategories() {
        BriefMenuItemCategoryBody.Params params = new BriefMenuItemCategoryBody.Params(selectedMenuId);
        BriefMenuItemCategoryBody request = new BriefMenuItemCategoryBody(params);
        showProgressDialog();
        // The entry is added before the call so checkLoadComplete cannot see an empty list while
        // this request is in flight.
        pendingRequests.add(categoryCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuItemCategory(request, new RequestObserver<>(mContext, categoryCallback));
    }

    private void requestBrandMenuList() {
        // One request asks for the menus of every loaded brand; bindBrandMenus later splits the
        // results by brand id.
        List<Integer> brandIds = Stream.of(brandDataList)
                .map(MenuBrandData::getBrandId).toList();

        BriefMenuListBody.Params params = new BriefMenuListBody.Params(brandIds);
        BriefMenuListBody request = new BriefMenuListBody(params);
        showProgressDialog();
        pendingRequests.add(brandMenuListCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuList(request, new RequestObserver<>(mContext, brandMenuListCallback));
    }

    /**
     * Takes the menus of selectedBrandId, or of the first brand if no brand matches. With several
     * menus it opens the picker on that brand's column index (0 when not found). With one menu it
     * chooses it and loads categories. With none it stops.
     */
    private void selectMenu() {
        if (brandDataList == null || brandDataList.size() == 0) {
            return;
        }

        List<BriefMenuListBean> menuList = Stream.of(brandDataList)
                .filter(brandData -> brandData.getBrandId() == selectedBrandId)
                .findFirst()
                .orElse(brandDataList.get(0))
                .getMenuBeanList();

        if (menuList.size() > 1) {
            int selectedIndex = Stream.of(brandDataList)
                    .map(MenuBrandData::getBrandId)
                    .findIndexed((brandIndex, brandId) -> brandId == selectedBrandId)
                    .orElse(new IntPair<>(0, 0))
                    .getFirst();
            brandMenuPicker.setSelectOptions(selectedIndex);
            brandMenuPicker.show();
        } else if (menuList.size() == 1) {
            selectedMenuId = menuList.get(0).getMenu_id();
            loadForStage(STAGE_LOAD_CATEGORY);
        }
    }

    private void requestMenuItems() {
        // The ids come from the category tree for the selected category. When there are none, no
        // request is made and no pending entry is added, so the category request's completion
        // leaves the screen empty and finishes loading.
        List<Integer> menuItemIds = categoryTree.getCategoryAndChildrenMenuItemIdList(selectedCategoryId);

        if (!menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params params =
                    new MenuItemInformationBody.Params(menuItemIds, false);
            MenuItemInformationBody request = new MenuItemInformationBody(params);
            showProgressDialog();
            pendingRequests.add(menuItemCallback.getClass().getName());
            MenuAPI.getInstance().menuItemInformation(request, new RequestObserver<>(mContext, menuItemCallback));
        } else {
            setEmptyStatus(true);
        }
    }

    private void requestBrandInfo() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String providerName = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(providerName);
            // Does nothing when there is no brand info provider, so no progress dialog is shown
            // and no stage completes.
            getBrandInfoProvider().searchBrandWithInformation(
                    mContext,
                    false,
                    (response, totalPage) -> {
                        if (!response.isEmpty()) {
                            setErrorStatus(false);
                            brandDataList.clear();
                            brandDataList.addAll(
                                    Stream.of(response)
                                            .map(brandInfo -> {
                                                brandInfoMap.put(brandInfo.getBrand_id(), brandInfo);
                                                MenuBrandData menuBrandData = new MenuBrandData();
                                                menuBrandData.setBrandId(brandInfo.getBrand_id());
                                                return menuBrandData;
                                            })
                                            .toList());
                            // The brand menu request is started before the provider entry is
                            // removed below, so pendingRequests never becomes empty between the
                            // two requests and checkLoadComplete waits for the menus.
                            requestBrandMenuList();
                        } else {
                            setErrorStatus(true);
                        }
                        pendingRequests.remove(providerName);
                        checkLoadComplete();
                    },
                    (isRetry, returnMsg, errorMsg) -> {
                        Utility.showRequestFailureDialog(mContext, isRetry, errorMsg);
                        setErrorStatus(true);
                        pendingRequests.remove(providerName);
                        checkLoadComplete();
                    });
        }
    }

    /**
     * Builds the two picker columns in brandDataList order: brand titles, and for each brand its
     * list of menu titles. A brand missing from brandInfoMap gets the title of a new empty bean.
     * The listener maps the picked indexes back to brand and menu ids and loads categories.
     */
    private void setupBrandMenuPicker() {
        List<String> brandTitles = new ArrayList<>();
        List<List<String>> menuTitles = new ArrayList<>();

        Stream.of(brandDataList).forEachIndexed((index, menuBrand) -> {
            BrandInformationBean brandInfo = brandInfoMap.get(menuBrand.getBrandId());
            if (brandInfo == null) {
                brandInfo = new BrandInformationBean();
            }
            brandTitles.add(brandInfo.getTitle());

            List<String> menuTitleList = Stream.of(menuBrand.getMenuBeanList())
                    .map(BriefMenuListBean::getTitle).toList();
            menuTitles.add(menuTitleList);
        });

        OnOptionsSelectListener listener = (brandIndex, menuIndex, thirdIndex, view) -> {
            selectedBrandId = brandDataList.get(brandIndex).getBrandId();
            selectedMenuId = brandDataList.get(brandIndex).getMenuBeanList().get(menuIndex).getMenu_id();
            loadForStage(STAGE_LOAD_CATEGORY);
        };

        String pickerTitle = getString(AppManager.getInstance().getStringId("menulist_brandmenutitle"));
        brandMenuPicker = Utility.getBasePickerView(mContext, pickerTitle, listener);

        // menuTitles.get(0) needs at least one brand; this holds because the method only runs when
        // the screen is not empty, and bindBrandMenus marks it empty when no brand has menus. A
        // single brand with a single menu gets no picker button and no picker data.
        if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand() ||
                menuTitles.get(0).size() != 1) {
            addNavRightButton(getString(AppManager.getInstance().getStringId("menulist_b_brandmenu")), v -> {
                if (brandMenuPicker != null) {
                    brandMenuPicker.show();
                }
            });

            brandMenuPicker.setOnDismissListener(index -> {
                // If the picker is dismissed before any menu was loaded and nothing is in flight,
                // the first menu of the first brand is used so the screen does not stay blank.
                if (menuListData.isEmpty() && pendingRequests.isEmpty()) {
                    selectedMenuId = brandDataList.get(0).getMenuBeanList().get(0).getMenu_id();
                    loadForStage(STAGE_LOAD_CATEGORY);
                }
            });

            brandMenuPicker.setPicker(brandTitles, menuTitles);
        }
    }

    /**
     * Rebuilds the category tree and a two-column picker. Column one is "all" followed by the
     * root's children; column two is, for each of these, "all" followed by that category's
     * children. Selecting "all" in either column means the parent category itself. The default is
     * the root category, and the menu item stage starts immediately.
     */
    private void setupCategoryPicker(List<BriefMenuItemCategoryBean> categoryList) {
        categoryTree = new MenuCategoryTree(categoryList);

        List<String> categoryTitles = new ArrayList<>();
        List<List<String>> subCategoryTitles = new ArrayList<>();

        categoryTitles.add(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
        subCategoryTitles.add(
                new ArrayList<String>() {{
                    add(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
                }});
        Stream.of(categoryTree.getRoot().getChildList()).forEach(category -> {
            categoryTitles.add(category.getData().getTitle());

            List<String> subTitles = new ArrayList<>();
            subTitles.add(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
            Stream.of(category.getChildList()).forEach(subCategory -> subTitles.add(subCategory.getData().getTitle()));
            subCategoryTitles.add(subTitles);
        });

        OnOptionsSelectListener listener = (topCategoryIndex, mediumCategoryIndex, thirdIndex, view) -> {
            StringBuilder displayTextTitle = new StringBuilder();
            if (topCategoryIndex == 0) {
                selectedCategoryId = categoryTree.getRoot().getData().getCategory_id();
                displayTextTitle.append(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
                displayTextTitle.append(getString(AppManager.getInstance().getStringId("menulist_categoryjoinformat")));
                displayTextTitle.append(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
            } else {
                displayTextTitle.append(categoryTitles.get(topCategoryIndex));
                displayTextTitle.append(getString(AppManager.getInstance().getStringId("menulist_categoryjoinformat")));

                List<Tree.Node<BriefMenuItemCategoryBean>> list = categoryTree.getRoot().getChildList();
                if (mediumCategoryIndex == 0) {
                    // Picker indexes are one past tree indexes because each column starts with an
                    // "all" entry. For example, top 2 and medium 3 select child 2 of root child 1.
                    selectedCategoryId = list.get(topCategoryIndex - 1).getData().getCategory_id();
                    displayTextTitle.append(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
                } else {
                    selectedCategoryId = list.get(topCategoryIndex - 1).getChildList().get(mediumCategoryIndex - 1).getData().getCategory_id();
                    displayTextTitle.append(subCategoryTitles.get(topCategoryIndex).get(mediumCategoryIndex));
                }
            }
            toolbar.setFilterTextTitle(displayTextTitle.toString());
            loadForStage(STAGE_LOAD_MENU_ITEM);
        };

        String defaultTitle = getString(AppManager.getInstance().getStringId("menulist_categoryall")) +
                getString(AppManager.getInstance().getStringId("menulist_categoryjoinformat")) +
                getString(AppManager.getInstance().getStringId("menulist_categoryall"));
        toolbar.setFilterTextTitle(defaultTitle);

        String pickerTitle = getString(AppManager.getInstance().getStringId("menulist_categorypickertitle"));
        categoryPicker = Utility.getBasePickerView(mContext, pickerTitle, listener);
        categoryPicker.setPicker(categoryTitles, subCategoryTitles);

        selectedCategoryId = categoryTree.getRoot().getData().getCategory_id();
        loadForStage(STAGE_LOAD_MENU_ITEM);
    }

    /**
     * Keeps, in brandDataList order, only the brands that have at least one menu in the response,
     * and attaches those menus to them. For example, brands [3, 8] with menus only for 8 leave
     * just brand 8.
     */
    private void bindBrandMenus(List<BriefMenuListBean> response) {
        List<MenuBrandData> filteredBrandMenuList = new ArrayList<>();
        Stream.of(brandDataList).forEach(menuBrand -> {
            int brandId = menuBrand.getBrandId();
            List<BriefMenuListBean> filteredMenuList =
                    Stream.of(response).filter(brand -> brandId == brand.getBrand_id()).toList();
            if (!filteredMenuList.isEmpty()) {
                menuBrand.setMenuBeanList(filteredMenuList);
                filteredBrandMenuList.add(menuBrand);
            }
        });
        brandDataList = filteredBrandMenuList;
        setEmptyStatus(brandDataList.isEmpty());
    }

    private void refreshMenuList() {
        String currentBrandTitle;
        // Finds the selected menu's title by searching every brand for selectedMenuId, so the
        // title is found even if selectedBrandId names a different brand; "" when there is no
        // match.
        String currentMenuTitle = Stream.of(
                Stream.of(brandDataList)
                        .filter(brandData -> Stream.of(brandData.getMenuBeanList())
                                .anyMatch(menuData -> menuData.getMenu_id() == selectedMenuId))
                        .findFirst()
                        .map(MenuBrandData::getMenuBeanList).orElse(new ArrayList<>()))
                .filter(menuData -> menuData.getMenu_id() == selectedMenuId)
                .findFirst().map(BriefMenuListBean::getTitle).orElse("");

        BrandInformationBean brandInfo = brandInfoMap.get(selectedBrandId);
        if (brandInfo != null) {
            currentBrandTitle = brandInfo.getTitle();
        } else {
            currentBrandTitle = "";
        }

        // The header string resource takes the brand title and the menu title as format arguments;
        // either may be "".
        String headerText = getString(AppManager.getInstance().getStringId("menulist_header"), currentBrandTitle, currentMenuTitle);
        menuAdapter.setHeaderTitle(headerText);
        // Clears the adapter before adding, so each menu item load replaces the list rather than
        // appending to it.
        menuAdapter.clear();
        menuAdapter.addAll(menuListData);
    }

    /**
     * Walks the category beans for the selected category and its subtree. For each category with
     * item ids, it emits a header row with the category and parent name, then one row per id in
     * the category's own order. An id missing from the response becomes a row built from an empty
     * bean. For example, ids [5, 7] with only 5 returned give: header, item 5, blank item. An id
     * listed in two categories appears under both.
     */
    private List<MenuListData> buildCategorizedMenuList(List<MenuItemInformationBean> itemList) {
        List<MenuListData> returnList = new ArrayList<>();

        Stream.of(categoryTree.getCategoryAndChildrenBeanList(selectedCategoryId)).forEach(category -> {
            List<Integer> menuItemIds = category.getMenu_item_ids();

            if (!menuItemIds.isEmpty()) {
                List<MenuListData> filterList = Stream.of(menuItemIds)
                        .map(menuItemId ->
                                Stream.of(itemList)
                                        .filter(bean -> bean.getMenu_item_id() == menuItemId)
                                        .findFirst()
                                        .orElse(new MenuItemInformationBean()))
                        .map(MenuListData::new)
                        .toList();

                String categoryName = categoryTree.getCategoryAndParentName(category.getCategory_id());
                returnList.add(new MenuListData(categoryName));
                returnList.addAll(filterList);
            }
        });
        return returnList;
    }

    /**
     * Acts only when no request is in flight, so the progress dialog stays up until the last
     * concurrent request ends. Stage work may start new requests, for example
     * applyInitialSelection loading categories, in which case loadStage is left unchanged.
     */
    private void checkLoadComplete() {
        if (pendingRequests.isEmpty()) {
            if (!isErrorStatus()) {
                switch (loadStage) {
                    case STAGE_INITIAL:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            setupBrandMenuPicker();
                            applyInitialSelection();
                        }
                        break;
                    case STAGE_LOAD_MENU_ITEM:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            refreshMenuList();
                        }
                        break;
                }
                // A request started by the stage step above refills pendingRequests; the stage is
                // then left as set by loadForStage instead of being marked complete.
                if (pendingRequests.isEmpty()) {
                    loadStage = STAGE_COMPLETE;
                }
            }

            dismissProgressDialog();
        }
    }
}
