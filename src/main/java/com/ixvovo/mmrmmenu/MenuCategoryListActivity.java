/*
 * Shows the categories of one brand's menu by chaining requests: brands, then the menus of those
 * brands, then the chosen menu's category tree, then feature images for the category rows.
 * goToStep starts each request and records it in currentStep. Each request adds a tag to
 * pendingRequests and removes it when done, and checkAllRequestsDone acts only once that list is
 * empty, choosing its work by currentStep. The initial brand and menu come from intent extras, the
 * only available choice, or a brand/menu picker. Picking a menu reloads categories, and tapping a
 * category opens its product list.
 */
package com.ixvovo.mmrmmenu;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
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
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmmenu.adapter.MenuCategoryListAdapter;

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

public class MenuCategoryListActivity extends BaseActivity {

    /**
     * Step codes for goToStep and checkAllRequestsDone; only the first three start a request.
     */
    private static final int STEP_REQUEST_BRANDS = 11;
    private static final int STEP_REQUEST_MENU_ITEM_INFO = 12;
    private static final int STEP_REQUEST_CATEGORIES = 13;
    private static final int STEP_FINISHED = 14;

    /**
     * Tells checkAllRequestsDone which follow-up to run once pendingRequests empties.
     */
    private int currentStep;
    /**
     * -1 means no brand chosen yet, as set by initData when the extra is absent.
     */
    private int selectedBrandId;
    /**
     * -1 means no menu chosen yet; requestCategories sends this value as it stands.
     */
    private int selectedMenuId;

    private MenuCategoryListAdapter categoryAdapter;
    private RecyclerView menuListView;
    private MenuCategoryTree categoryTree;

    /**
     * Brand details keyed by brand id, used for brand titles in the picker and the header; never
     * cleared, so a reload overwrites entries with the same id.
     */
    private Map<Integer, BrandInformationBean> brandInformationMap = new HashMap<>();
    /**
     * Replaced by filterBrandsWithMenus with only the brands that have at least one menu, so later
     * code can read each brand's menu list.
     */
    private List<MenuBrandData> brandList = new ArrayList<>();
    /**
     * Rows shown by the adapter: top-level categories, header rows for categories with children,
     * and their child categories.
     */
    private List<MenuCategoryListData> categoryList = new ArrayList<>();
    private List<Integer> menuItemIds = new ArrayList<>();
    /**
     * Tags of requests in flight, one per request, each the class name of its callback or brand
     * provider; a duplicate tag is removed one at a time.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private OptionsPickerView<String> brandPicker;

    // ========================================================
    // Callbacks
    private RequestCallback briefMenuListCallback = new RequestCallback<BriefMenuListResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuListResponse response) {
            // An empty menu list means no brand has a menu, so the empty view is shown instead of
            // the error view.
            if (!response.isEmpty()) {
                setErrorStatus(false);
                filterBrandsWithMenus(response.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Removing the tag before the check is what lets checkAllRequestsDone run the
            // brand-step follow-up once this was the last request.
            pendingRequests.remove(tag);
            checkAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isErrorDataNull, String errorCode,
                                     String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isErrorDataNull, errorMessage);
            setErrorStatus(true);
        }
    };

    private RequestCallback briefMenuItemCategoryCallback = new RequestCallback<BriefMenuItemCategoryResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuItemCategoryResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                // Cleared first so a second menu pick does not append to the previous menu's rows.
                categoryList.clear();
                buildCategoryList(response.getData());
            } else {
                // Unlike the menu list, an empty category list is treated as an error.
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isErrorDataNull, String errorCode,
                                     String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isErrorDataNull, errorMessage);
            setErrorStatus(true);
        }
    };

    private RequestCallback menuItemInformationCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            setEmptyStatus(false);
            // Only fills images into existing rows; the rows themselves came from
            // buildCategoryList.
            applyFeatureImages(response.getData());
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isErrorDataNull, String errorCode,
                                     String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isErrorDataNull, errorMessage);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return LayoutIds.menu_activity_menu_category_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViews();
        initData();
        initAdapter();

        // Starts the request chain; the first visible content appears only after
        // checkAllRequestsDone runs for this step.
        goToStep(STEP_REQUEST_BRANDS);
    }

    private void findViews() {
        menuListView = findViewById(ViewIds.menu_list);
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Either extra may be missing; -1 is the sentinel the selection logic checks for.
            selectedBrandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            selectedMenuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        } else {
            selectedBrandId = -1;
            selectedMenuId = -1;
        }
    }

    private void initAdapter() {
        setNavTitleText(AppManager.getInstance().getStringId("discretemenu_title"));
        // Both retry views restart from the brand request, which clears brandList but keeps
        // categoryList and brandInformationMap.
        setOnEmptyViewClickListener(listener -> goToStep(STEP_REQUEST_BRANDS));
        setOnErrorViewClickListener(listener -> goToStep(STEP_REQUEST_BRANDS));

        // The picker exists only after setupBrandPicker runs, so taps before the brand step
        // completes do nothing.
        addNavRightButton(getString(AppManager.getInstance().getStringId("discretemenu_b_brandmenu")),
                listener -> {
                    // show picker view

                    if (brandPicker != null)
                        brandPicker.show();
                });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration itemDecoration = new
                DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        categoryAdapter = new MenuCategoryListAdapter(mContext);
        // Opens the product list for the tapped category, passing only its category id.
        categoryAdapter.setOnItemClickListener(item -> {
            ARouter.getInstance().build(getString(StringIds.menu_router_menu_product_list))
                    .withInt("menu_product_category_id", item.getCategoryId())
                    .navigation(mContext);
        });

        menuListView.setAdapter(categoryAdapter);
        menuListView.addItemDecoration(itemDecoration);
        menuListView.setLayoutManager(layoutManager);

        categoryAdapter.setViewType(ViewModeEnum.LIST);
    }

    // ========================================================
    // Step moving

    private void goToStep(int step) {
        // Set before the request starts so the done handler sees the matching step.
        currentStep = step;

        switch (step) {
            case STEP_REQUEST_BRANDS:
                // Cleared because requestBrands appends to the list rather than replacing it.
                brandList.clear();
                requestBrands();
                break;
            case STEP_REQUEST_MENU_ITEM_INFO:
                requestMenuItemInformation();
                break;
            case STEP_REQUEST_CATEGORIES:
                requestCategories();
                break;
            default:
                break;
        }
    }

    private void requestBrands() {
        // Without a provider no request is made, no tag is added and no progress dialog appears,
        // so the screen stays as it is.
        if (getBrandInfoProvider() == null)
            return;

        showProgressDialog();
        // The tag is the provider's class name, which must match the remove calls in both result
        // lambdas.
        String tag = getBrandInfoProvider().getClass().getName();
        pendingRequests.add(tag);

        getBrandInfoProvider()
                .searchBrandWithInformation(mContext, false, (list, totalCount) -> {
                    if (!list.isEmpty()) {
                        setErrorStatus(false);
                        // Builds one MenuBrandData per brand carrying only its id and stores the
                        // full bean in brandInformationMap; the menu lists are attached later by
                        // filterBrandsWithMenus.
                        brandList.addAll(Stream.of(list).map(data -> {
                            brandInformationMap.put(data.getBrand_id(), data);
                            MenuBrandData menuBrandData = new MenuBrandData();
                            menuBrandData.setBrandId(data.getBrand_id());
                            return menuBrandData;
                        }).toList());

                        // Called before this tag is removed, so pendingRequests holds the
                        // menu-list tag and the check below returns early; the brand-step work
                        // then runs when the menu list finishes.
                        requestBriefMenuList();
                    } else {
                        // An empty brand list ends the chain here with the error view.
                        setErrorStatus(true);
                    }

                    pendingRequests.remove(tag);
                    checkAllRequestsDone();
                }, (isError, errorCode, errorMessage) -> {
                    Utility.showRequestFailureDialog(mContext, isError, errorMessage);
                    setErrorStatus(true);
                    pendingRequests.remove(tag);
                    checkAllRequestsDone();
                });
    }

    private void requestBriefMenuList() {
        // Asks for the menus of every brand in one request, e.g. brands 3 and 7 give the id list
        // [3, 7].
        List<Integer> brandIdList = Stream.of(brandList)
                .map(aBrandList -> aBrandList.getBrandId()).toList();

        BriefMenuListBody.Params params = new BriefMenuListBody.Params(brandIdList);
        BriefMenuListBody body = new BriefMenuListBody(params);

        showProgressDialog();
        pendingRequests.add(briefMenuListCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuList(body, new RequestObserver<>(mContext, briefMenuListCallback));
    }

    private void requestCategories() {
        // Requests the category tree of selectedMenuId; callers set that id before stepping here.
        BriefMenuItemCategoryBody.Params params = new BriefMenuItemCategoryBody.Params(selectedMenuId);
        BriefMenuItemCategoryBody body = new BriefMenuItemCategoryBody(params);

        showProgressDialog();
        pendingRequests.add(briefMenuItemCategoryCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuItemCategory(body, new RequestObserver<>(mContext, briefMenuItemCategoryCallback));
    }

    private void requestMenuItemInformation() {
        // collect all IDs
        menuItemIds = collectMenuItemIds(categoryList);

        if (!menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemIds, false);
            MenuItemInformationBody body = new MenuItemInformationBody(params);

            showProgressDialog();
            pendingRequests.add(menuItemInformationCallback.getClass().getName());
            MenuAPI.getInstance().menuItemInformation(body, new RequestObserver<>(mContext, menuItemInformationCallback));
        } else {
            // With no usable menu item ids no request is sent and no tag is added, so
            // checkAllRequestsDone is not called from this branch.
            categoryAdapter.clear();
            setEmptyStatus(true);
        }
    }

    // ========================================================
    // Request result handle

    private void filterBrandsWithMenus(List<BriefMenuListBean> beans) {
        List<MenuBrandData> filterList = new ArrayList<>();

        // Keeps only brands with at least one matching menu and attaches those menus to them; e.g.
        // brands [3, 7] with menus for brand 7 only leave [7], keeping brandList order.
        Stream.of(brandList).forEach(aBrandList -> {
            int brandId = aBrandList.getBrandId();
            List<BriefMenuListBean> menuBeanList = Stream
                    .of(beans).filter(bean -> brandId == bean.getBrand_id()).toList();
            if (!menuBeanList.isEmpty()) {
                aBrandList.setMenuBeanList(menuBeanList);
                filterList.add(aBrandList);
            }
        });

        brandList = filterList;

        // Sets the empty view when no brand has a menu, which blocks the brand-step follow-up in
        // checkAllRequestsDone.
        setEmptyStatus(brandList.isEmpty());
    }

    private void buildCategoryList(List<BriefMenuItemCategoryBean> beans) {
        // The tree is also shared through MenuDataHolder for other screens to read.
        categoryTree = new MenuCategoryTree(beans);
        MenuDataHolder.getInstance().setCategoryTree(categoryTree);

        List<String> categoryNameList = new ArrayList<>();
        List<List<String>> subCategoryNameList = new ArrayList<>();
        categoryNameList.add(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
        subCategoryNameList.add(new ArrayList<String>() {{
            add(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
        }});

        Stream.of(categoryTree.getRoot().getChildList()).forEach(tree -> {
            categoryNameList.add(tree.getData().getTitle());

            List<String> subNameList = new ArrayList<>();
            subNameList.add(getString(AppManager.getInstance().getStringId("menulist_categoryall")));
            Stream.of(tree.getChildList()).forEach(subTree -> {
                subNameList.add(subTree.getData().getTitle());
            });

            subCategoryNameList.add(subNameList);
        });

        // A top-level category without children becomes one clickable row using its first menu
        // item id, so its menu item id list must not be empty; one with children becomes a title
        // row followed by one row per direct child.
        Stream.of(categoryTree.getRoot().getChildList()).forEach(tree -> {
            if (tree.getChildList().isEmpty()) {
                MenuCategoryListData menuCategoryListData = new MenuCategoryListData(
                        tree.getData().getTitle(),
                        tree.getData().getCategory_id(),
                        tree.getData().getMenu_item_ids().get(0));

                categoryList.add(menuCategoryListData);
            } else {
                MenuCategoryListData menuCategoryListData = new MenuCategoryListData(tree.getData().getTitle());
                categoryList.add(menuCategoryListData);

                Stream.of(tree.getChildList()).forEach(node -> {
                    MenuCategoryListData subCategoryData = new MenuCategoryListData(
                            node.getData().getTitle(),
                            node.getData().getCategory_id(),
                            MenuDataHolder.getInstance().getMaxLevelFirstMenuItemId(node));

                    categoryList.add(subCategoryData);
                });
            }
        });

        // Starting the image request from the success handler adds its tag to pendingRequests,
        // which keeps the later check from rendering before images arrive.
        goToStep(STEP_REQUEST_MENU_ITEM_INFO);
    }

    private void applyFeatureImages(List<MenuItemInformationBean> data) {
        // Each row takes the image of the first bean with the same menu item id; rows with no
        // match keep their current image, e.g. rows with ids 5 and 9 and data for 9 only update
        // the second row.
        Stream.of(categoryList).forEach(aCateList -> Stream
                .of(data).filter(bean -> aCateList.getMenuItemId() == bean.getMenu_item_id()).findFirst()
                .ifPresent(bean -> aCateList.setFeatureImage(bean.getFeature_image())));
    }

    private void refreshCategoryList() {
        // get menu name
        final String menuTitle = Stream.of(Stream.of(brandList)
                .filter(data -> Stream.of(data.getMenuBeanList())
                        .anyMatch(beans -> beans.getMenu_id() == selectedMenuId))
                .findFirst().map(MenuBrandData::getMenuBeanList).orElse(new ArrayList<>()))
                .filter(beans -> beans.getMenu_id() == selectedMenuId)
                .findFirst().map(BriefMenuListBean::getTitle).orElse("");

        // get brand name
        BrandInformationBean brandInformationBean = brandInformationMap.get(selectedBrandId);
        // A brand id missing from the map, such as -1, gives an empty brand title.
        String brandTitle = brandInformationBean != null ? brandInformationBean.getTitle() : "";

        // update header
        String header = getString(AppManager.getInstance().getStringId("discretemenu_header"), brandTitle, menuTitle);

        // The header is filled with the brand title, then the menu title, in the string resource's
        // order.
        categoryAdapter.setHeaderTitle(header);
        categoryAdapter.clear();
        // Replaces the rows shown with the current categoryList, feature images included.
        categoryAdapter.addAll(categoryList);
    }

    // ========================================================
    // Picker

    private void chooseBrand() {
        if (brandList == null)
            return;

        // Two or more brands need the picker; exactly one is chosen at once, and zero brands does
        // nothing.
        if (brandList.size() > 1) {
            brandPicker.show();
        } else if (brandList.size() == 1) {
            selectedBrandId = brandList.get(0).getBrandId();
            selectMenuForBrand();
        }
    }

    private void setupBrandPicker() {
        List<String> brandTitleList = new ArrayList<>();
        List<List<String>> menuTitleList = new ArrayList<>();

        // Builds two parallel lists, so index i of the titles and of the menu lists refers to the
        // same brand; a brand with no stored details gets a new empty bean for its title.
        Stream.of(brandList).forEachIndexed((index, brand) -> {
            BrandInformationBean brandInformationBean = brandInformationMap.get(brand.getBrandId());
            if (brandInformationBean == null)
                brandInformationBean = new BrandInformationBean();

            brandTitleList.add(brandInformationBean.getTitle());

            menuTitleList.add(Stream.of(brand.getMenuBeanList())
                    .map(BriefMenuListBean::getTitle).toList());
        });

        OnOptionsSelectListener dataListener = (firstIndex, secondIndex, thirdIndex, v) -> {
            BriefMenuListBean matchedMenu;

            // In single-brand mode the picker has only one column of the first brand's menus, so
            // firstIndex is a menu index; otherwise firstIndex picks the brand and secondIndex its
            // menu.
            if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                selectedBrandId = brandList.get(0).getBrandId();
                matchedMenu = brandList.get(0).getMenuBeanList()
                        .get(firstIndex);
            } else {
                selectedBrandId = brandList.get(firstIndex).getBrandId();
                matchedMenu = brandList.get(firstIndex).getMenuBeanList()
                        .get(secondIndex);
            }

            selectedMenuId = matchedMenu.getMenu_id();
            // Each pick reloads the categories of the chosen menu.
            goToStep(STEP_REQUEST_CATEGORIES);
        };

        // Init picker view
        brandPicker = Utility.getBasePickerView(mContext, getString(AppManager.getInstance().getStringId("discretemenu_brandmenutitle")), dataListener);
        brandPicker.setOnDismissListener(view -> {
            // Closing the picker when no categories exist and no request is pending falls back to
            // the first brand's first menu, so the screen still loads something.
            if (categoryList.isEmpty() && pendingRequests.isEmpty()) {
                selectedBrandId = brandList.get(0).getBrandId();
                selectedMenuId = brandList.get(0).getMenuBeanList().get(0).getMenu_id();
                goToStep(STEP_REQUEST_CATEGORIES);
            }
        });

        // The column setup must match the index reading in dataListener above.
        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            brandPicker.setPicker(menuTitleList.get(0));
        } else {
            brandPicker.setPicker(brandTitleList, menuTitleList);
        }
    }

    private void selectMenuForBrand() {
        if (brandList == null || brandList.size() == 0)
            return;

        // Menu count is taken from the selected brand, or from the first brand if it is not listed.
        List<BriefMenuListBean> menuBeanList = Stream.of(brandList)
                .filter(data -> data.getBrandId() == selectedBrandId)
                .findFirst().orElse(brandList.get(0)).getMenuBeanList();

        if (menuBeanList.size() > 1) {
            // Moves the picker's first column to the selected brand's position, or 0 when it is
            // not found, before showing it.
            int index = Stream.of(brandList)
                    .map(MenuBrandData::getBrandId)
                    .findIndexed((i, s) -> s == selectedBrandId)
                    .orElse(new IntPair<>(0, 0))
                    .getFirst();

            brandPicker.setSelectOptions(index);
            brandPicker.show();
        } else if (menuBeanList.size() == 1) {
            selectedMenuId = menuBeanList.get(0).getMenu_id();
            goToStep(STEP_REQUEST_CATEGORIES);
        }
    }

    // ========================================================
    // Checker

    private List<Integer> collectMenuItemIds(List<MenuCategoryListData> categoryList) {
        return Stream.of(categoryList)
                .map(MenuCategoryListData::getMenuItemId)
                .filter(id -> id > 0).toList();
    }

    private void checkAllRequestsDone() {
        // Waits for the last in-flight request so the follow-up runs once per step.
        if (!pendingRequests.isEmpty())
            return;

        // After an error nothing advances, but the progress dialog is still dismissed below.
        if (!isErrorStatus()) {
            switch (currentStep) {
                case STEP_REQUEST_BRANDS:
                    if (!isEmptyStatus() && !isErrorStatus()) {
                        setupBrandPicker();
                        // The picker is built first because applyInitialSelection may show it.
                        applyInitialSelection();
                    }
                    break;
                case STEP_REQUEST_MENU_ITEM_INFO:
                    if (!isEmptyStatus() && !isErrorStatus()) {
                        refreshCategoryList();
                    }
                    break;
            }

            // Runs after the switch, so a step started inside it is marked finished here; the
            // category path sets its own step again in buildCategoryList.
            currentStep = STEP_FINISHED;
        }
        dismissProgressDialog();
    }

    private void applyInitialSelection() {
        if (brandList.isEmpty())
            return;
        // A menu id from the extras wins: the brand is derived from the first brand listing that
        // menu if not given, then categories load directly.
        if (selectedMenuId != -1) {
            if (selectedBrandId == -1) {
                // get brand first
                MenuBrandData brandData = Stream.of(brandList)
                        .filter(data -> Stream.of(data.getMenuBeanList())
                                .anyMatch(beans -> beans.getMenu_id() == selectedMenuId))
                        .findFirst().orElse(null);

                // If no brand lists the menu, the brand stays -1 and the header shows an empty
                // brand title.
                selectedBrandId = brandData != null ? brandData.getBrandId() : -1;
            }
            goToStep(STEP_REQUEST_CATEGORIES);
        } else {
            if (selectedBrandId == -1) {
                // Without a brand id, multi-brand mode lets the user choose, while single-brand
                // mode uses the first brand.
                if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                    // choose brand
                    chooseBrand();
                    return;
                } else {
                    selectedBrandId = brandList.get(0).getBrandId();
                }
            }

            selectMenuForBrand();
        }
    }
}
