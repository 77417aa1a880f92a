/*
 * Lists EDM cards in a paged ViewPager, with a search drawer for filtering by brand when the
 * search config has items. Each reload clears the pager and starts requests: a full reload fetches
 * the brand list and the EDM search, and a search-only reload fetches just the EDMs. After EDMs
 * arrive, the distinct brand ids they use are looked up. pendingRequests acts as a counter of
 * in-flight calls shared by all callbacks. The screen is built in onLoadFinished only when that
 * list drains and no error was flagged, and a new reload is ignored while any request is still
 * pending.
 */
package com.ixvovo.mmrmedm;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchEdm;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmedm.model.local.EdmListData;
import com.ixvovo.mmrmedm.adapter.EdmPagerAdapter;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import com.annimon.stream.Stream;

import net.rentarex.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class EdmListActivity extends BaseActivity {

    // Full reload: clears the drawer and fetches brands as well as EDMs
    private static final int REQUEST_TYPE_SEARCH_ALL = 11;
    // Reload of the EDM list only
    private static final int REQUEST_TYPE_SEARCH = 14;

    private SearchDrawer searchDrawer;
    private CircleIndicator indicator;
    private ViewPager viewPager;
    private EdmPagerAdapter pagerAdapter;
    private SearchEdm searchEdm;
    private CMSSearchListItemBody.Params searchParams;

    /**
     * Brand details keyed by brand id, filled by both the brand list and the per-EDM brand lookup,
     * and never cleared, so entries build up across reloads.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private List<EdmListData> edmListData = new ArrayList<>();
    /**
     * Brand ids in the order the brand list returned them, which is the order the filter options
     * take.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * One entry per in-flight request, keyed by class name; the brand list and the brand lookup
     * share a key, so duplicates are expected and each remove drops only one.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Brand chosen by the launching intent, or -1 for none; it is reset to -1 after the first full
     * load completes.
     */
    private int brandId;
    private int requestType;

    @Override
    protected int getContentView() {
        return R.layout.edm_activity_edm_list;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press so the activity is not closed while filtering.
        if (null != searchDrawer && searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound and searchEdm read before setupViews uses them, and the drawer
        // must exist before the first reload calls clearData on it.
        bindViews();
        initData();
        setupViews();
        initSearchDrawer();
        reloadEdms(REQUEST_TYPE_SEARCH_ALL);
    }

    @Override
    protected void onDestroy() {
        // Clears the pager's fragments before the activity is torn down.
        pagerAdapter.clear();
        super.onDestroy();
    }

    private void bindViews() {
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.edm_pager);
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra yields -1, the same "no brand" value used when there are no extras.
            brandId = getIntent().getExtras().getInt("edm_brand_id", -1);
        } else {
            brandId = -1;
        }
        searchEdm = AppManager.getInstance().createSearchHelper().getEdm();
        new FloatingButtonHelper(mContext);
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("edmlist_title"));
        // The filter button is only added when the search config has items, which is also the only
        // case where setupFilterOptions builds the drawer.
        if (!searchEdm.getItems().isEmpty()) {
            addNavRightButton(getString(AppManager.getInstance().getStringId("edmlist_b_filter")), v -> searchDrawer.openDrawer());
        }
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_edm_empty_n_n"), getString(AppManager.getInstance().getStringId("edmlist_empty")));

        setOnEmptyViewClickListener(v -> reloadEdms(REQUEST_TYPE_SEARCH));
        // The empty view retries only the EDM search, while the error view redoes the full load,
        // since an error may have come from the brand request.
        setOnErrorViewClickListener(v -> reloadEdms(REQUEST_TYPE_SEARCH_ALL));

        int pageMarginPx = getResources().getDimensionPixelSize(R.dimen.common_margin_size_20);
        pagerAdapter = new EdmPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(pageMarginPx);
    }

    private void addBrandOptions(SearchItemBean searchItemBean) {
        final List<SearchOption> options = new ArrayList<>();
        final List<SearchOption> selectedOptions = new ArrayList<>();

        Stream.of(brandIds)
                .forEach(brandId -> {
                    BrandInformationBean brand = brandInfoMap.get(brandId);
                    // Ids with no loaded brand details are skipped and get no option.
                    if (brand != null) {
                        SearchOption option = new SearchOption();
                        option.setOption_id(brandId);
                        option.setOption_type(1);
                        option.setOption_title(brand.getTitle());
                        ImageBean image = new ImageBean();
                        image.setNormal(brand.getFeature_image_small().getUrl());
                        option.setImage(image);
                        if (EdmListActivity.this.brandId == brandId) {
                            selectedOptions.add(option);
                        }
                        options.add(option);
                    }
                });

        searchItemBean.setOptions(options);
        // When the intent brand is not among the options, all options start selected. For example,
        // with ids 3, 5 and 8 and brandId 5 only brand 5 is selected, and with brandId -1 all
        // three are.
        if (selectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(options);
        } else {
            searchItemBean.setSelected_options(selectedOptions);
        }
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext);
        searchDrawer.setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onViewModeChange(int viewMode) {

            }

            @Override
            public void onOkClick(String json) {
                // The drawer reports its choices as JSON, which becomes the search params kept for
                // later reloads; the type is forced to "edm" in case the drawer does not set it.
                searchParams = new Gson().fromJson(json, CMSSearchListItemBody.Params.class);
                searchParams.setType("edm");
                reloadEdms(REQUEST_TYPE_SEARCH);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onItemClick(SearchItemBean searchItemBean) {

            }
        });
    }

    private CMSSearchListItemBody.Params createSearchParams() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("edm");
        return params;
    }

    private void fetchEdms() {
        // searchParams persists across reloads, so drawer filters stay in effect until the drawer
        // sends new ones.
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        // While an intent brand is still set, it overrides any brand ids on the params; after the
        // first full load this stops because brandId becomes -1.
        if (brandId != -1) {
            searchParams.setBrand_ids(new ArrayList<Integer>(){{
                add(brandId);
            }});
        }
        if (getCMSSearchProvider() != null) {
            // The progress dialog is shown only here and is dismissed in onLoadFinished once every
            // pending request is gone.
            showProgressDialog();
            // The key must be added before the request starts so onLoadFinished cannot see an
            // empty list while it runs.
            pendingRequests.add(cmsSearchCallback.getClass().getName());
            getCMSSearchProvider().getCMSSearchListItemInformation(searchParams, cmsSearchCallback);
        }
    }

    private void fetchBrands() {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (response, total) -> {
                // Replaces the id list and records each brand's details in the map as a side
                // effect of the mapping.
                brandIds.clear();
                brandIds.addAll(Stream.of(response)
                        .map((BrandInformationBean data) -> {
                            brandInfoMap.put(data.getBrand_id(), data);
                            return data.getBrand_id();
                        })
                        .toList());

                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                onLoadFinished();
            }, (retry, message, code) -> {
                // On failure the key is still removed, so onLoadFinished runs, hides the progress
                // dialog and skips binding because the error flag is set.
                Utility.showRequestFailureDialog(mContext, retry, code);
                setErrorStatus(true);
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                onLoadFinished();
            });
        }
    }

    private void reloadEdms(int requestType) {
        // Calls made while requests are in flight are dropped rather than queued, so overlapping
        // loads cannot mix their results into edmListData.
        if (pendingRequests.isEmpty()) {
            EdmListActivity.this.requestType = requestType;
            // Errors are cleared first so the new load can bind if it succeeds.
            setErrorStatus(false);

            edmListData.clear();
            pagerAdapter.clear();

            switch (this.requestType) {
                case REQUEST_TYPE_SEARCH_ALL:
                    searchDrawer.clearData();
                    fetchBrands();
                    // falls through to also fetch the EDM list
                case REQUEST_TYPE_SEARCH:
                    fetchEdms();
                    break;
            }
        }
    }

    /**
     * The key added here keeps the load counted as pending until brand details for the returned
     * EDMs have been merged.
     */
    private void loadBrandInfo(List<Integer> brandIds) {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, (Map<Integer, BrandInformationBean> brandInformationMap) -> {
                brandInfoMap.putAll(brandInformationMap);
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                onLoadFinished();
            });
        }
    }

    private void bindPager() {
        Stream.of(edmListData)
                .forEach(data -> {
                    BrandInformationBean brand = brandInfoMap.get(data.getBrandId());
                    // EDMs whose brand details never arrived fall back to an empty brand bean.
                    if (brand == null) {
                        brand = new BrandInformationBean();
                    }
                    data.setBrandName(brand.getTitle());
                    data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
                });

        pagerAdapter.setData(edmListData);
        // The indicator is re-attached after new data so its dots match the new page count.
        indicator.setViewPager(viewPager);
    }

    private void setupFilterOptions() {
        if (!searchEdm.getItems().isEmpty()) {
            Stream.of(searchEdm.getItems())
                    .filter(searchItemBean -> searchItemBean.getItem_id() == 1)
                    .forEach(searchItemBean -> {
                        // This repeats the filter's check, so every item reaching here has id 1
                        // and gets the brand options.
                        if (searchItemBean.getItem_id() == 1) {
                            addBrandOptions(searchItemBean);
                        }
                    });

            searchDrawer.setData(searchEdm)
                    .build();
        }
    }

    private void onLoadFinished() {
        // Acts only when the last pending request finishes; earlier completions return without
        // doing anything.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                // Filter options are built only after a full load, since only that fetches the
                // brand list that addBrandOptions reads.
                if (requestType == REQUEST_TYPE_SEARCH_ALL) {
                    setupFilterOptions();
                    // Clearing the intent brand after it has preselected the filter lets later
                    // drawer searches choose brands freely.
                    brandId = -1;
                }
                bindPager();
            }
        }
    }

    private RequestCallback cmsSearchCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            // Empty results set the empty view and start no brand lookup, leaving the pager empty.
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                edmListData.addAll(Stream.of(response.getData())
                        .map(EdmListData::new)
                        .toList());

                // Each brand id appears once in the lookup even when several EDMs share it. For
                // example, EDMs with brands 4, 4 and 7 request ids 4 and 7.
                List<Integer> brandIds = Stream.of(edmListData)
                        .map(EdmListData::getBrandId)
                        .distinct()
                        .toList();
                // If onRequestDone follows this success call, the key added by loadBrandInfo keeps
                // the list non-empty, so binding waits for the brand details.
                loadBrandInfo(brandIds);
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            // The name reported here must equal the key added in fetchEdms for the pending list to
            // drain.
            pendingRequests.remove(requestName);
            onLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean retry, String message, String code) {
            Utility.showRequestFailureDialog(mContext, retry, code);
            // The error flag makes onLoadFinished skip binding once the remaining requests end.
            setErrorStatus(true);
        }
    };

}
