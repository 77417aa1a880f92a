/*
 * Shows a brand's home page: it fetches the brand list first, then the chosen brand's stores,
 * news, coupon activities and point activities, and rebuilds the page from those results. Each
 * request adds a string key to pendingLoads and removes one when it ends. refreshIfReady waits
 * until that list is empty, then binds views according to loadMode: 11 for the brand list, 12 for
 * one brand's content. Loading starts only after the location check in requestLocation resolves,
 * and the location it yields decides whether a nearest store is computed. Brand changes from the
 * slide menu, popup menu or single-brand start all end in selectBrand, which defers a reload while
 * requests are still in flight. The static contact helpers offer a call, mail or navigation choice
 * built from a brand's details.
 */
package com.ixvovo.mmrmbrand;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeMainButtonIdEnum;
import com.ixvovo.mmrmbrand.binding.BrandContactInformationBinding;
import com.ixvovo.mmrmbrand.binding.BrandHomeBinding;
import com.ixvovo.mmrmbrand.binding.BrandNearestStoreBinding;
import com.ixvovo.mmrmbrand.binding.BrandTitleSummaryBinding;
import com.ixvovo.mmrmbrand.binding.BrandWebviewBinding;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmbrand.widget.BrandMoreInformation;
import com.ixvovo.mmrmbrand.widget.BrandPopupMenu;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import brand.BrandInfoCache;
import app.helper.AndroidUtils;
import app.helper.PageLoadListener;
import app.helper.ScreenUtils;
import net.rentarex.RequestCallback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses can replace the protected hooks (bottom buttons, feature image URLs, brand list
 * building, slide menu and brand selection) while the request and rebuild cycle stays in this
 * class.
 */
public class BrandHomeActivity extends BaseActivity
{
    /**
     * Bound in onCreate. The summary, store, HTML and contact bindings below are inflated anew on
     * each rebuild of a brand's content, so they are null until the first rebuild.
     */
    protected BrandHomeBinding mainBinding;
    protected BrandTitleSummaryBinding summaryBinding;
    protected BrandNearestStoreBinding storeBinding;
    protected BrandWebviewBinding htmlBinding;
    protected BrandContactInformationBinding contactBinding;
    /**
     * Recreated by setupFormView on each brand rebuild; it holds the news, coupon and point
     * sections collected in moreAdapter and is hidden when none of them produced an item.
     */
    private FormView formView;
    private BrandPopupMenu brandMenu;
    /**
     * moreAdapter is swapped for a fresh adapter on each brand rebuild so sections do not pile up,
     * while bottomAdapter is kept and cleared instead.
     */
    private FormAdapter moreAdapter = new FormAdapter(), bottomAdapter = new FormAdapter();
    /**
     * Keys of requests in flight, usually the class name of the provider or callback. It is a
     * list, not a set, so one key can appear twice, as when loadPointInfo starts both point
     * lookups under the same provider name. Each completion removes only one copy, and the page is
     * rebuilt only when the list is empty.
     */
    private final List<String> pendingLoads = new ArrayList<>();

    /**
     * Distinct brand IDs in the order the brand search returned them; position i here is the same
     * brand as position i in brandList and in the slide menu.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Point details keyed by point ID, merged in by loadPointInfo and read by bindCouponActivities
     * to describe redeem conditions; externalPointInfoMap does the same for external point
     * conditions.
     */
    private final Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    private final Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    /**
     * Every brand seen so far, keyed by ID. loadBrands fills it and nothing clears it, so it also
     * serves click events and the current brand's rebuild.
     */
    private final Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * These four lists are cleared at the start of each round in loadContent and filled by the
     * request callbacks before refreshIfReady binds them.
     */
    private final List<CMSSearchListItemBean> newsList = new ArrayList<>();
    private final List<CouponActivityInformationBean> couponActivityList = new ArrayList<>();
    private final List<PointActivityInformationBean> pointActivityList = new ArrayList<>();
    /**
     * Sections of the content area in display order, cleared before each rebuild and refilled by
     * buildContentViews.
     */
    private final List<ContentViewBean> contentViewList = new ArrayList<>();
    private final List<StoreListData> storeList = new ArrayList<>();

    /**
     * Brand beans aligned with brandIds, built by updateBrandList. The nav button reads this field
     * when clicked, so it sees the latest list.
     */
    private List<BrandInformationBean> brandList = new ArrayList<>();

    private ButtonHelper buttonHelper;
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * brandId is the brand being shown. loadMode stays 11 from the brand-list load until a brand
     * is chosen, and becomes 12 once selectBrand runs.
     */
    private int brandId, loadMode;

    /**
     * Set when a brand is selected while requests are still pending; refreshIfReady then starts a
     * fresh round for the new brand instead of binding the older results.
     */
    private boolean brandReloadPending;

    /**
     * Null until the location helper reports a fix. Without it, no nearest store is searched and
     * an empty StoreListData is shown.
     */
    private Location location;

    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Collects news items for the current round; loadNews adds its key to pendingLoads. A failure
     * only flags the error, and onRequestDone removes the entry named by the request URL and
     * rechecks readiness.
     */
    private RequestCallback newsCallback = new RequestCallback<CMSSearchListItemResponse>()
    {

        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response)
        {
            // Appended because loadContent already cleared the list at the start of the round.
            newsList.addAll(response.getData());
        }

        @Override
        public void onRequestDone(String url)
        {
            pendingLoads.remove(url);
            refreshIfReady();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String url, String error)
        {
            BrandHomeActivity.this.setErrorStatus(true);
            Timber.d(error);
        }
    };

    @Override
    protected int getContentView()
    {
        return LayoutResources.brand_activity_brand_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds to the first child of android.R.id.content, which must already exist after
        // super.onCreate; every later step here uses mainBinding, so this has to come first.
        mainBinding = BrandHomeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initData();
        setupTitle();
        setupLayout();
        setupScrollListener();
        // Loading starts from here: each outcome of the location check calls loadContent(11), so
        // no content request runs before the permission handling ends.
        requestLocation();
    }

    @Override
    protected void onDestroy()
    {
        // Removes the listener added in setupScrollListener so it no longer touches the expand
        // view after destruction.
        mainBinding.getRoot().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports this screen each time the page comes to the front, not only on creation.
        setGACurrentScreen(getString(R.string.screen_brandhome));
    }

    protected void initData()
    {
        // Starts with the first cache flag off; refreshIfReady turns it on once the brand list has
        // loaded.
        BrandInfoCache.getInstance().setCachePolicy(false, true);
        // getBottomButtons uses these helpers, and setErrorStatus uses them at the start of every
        // loading round, so initData must run before any load.
        buttonHelper = AppManager.getInstance().createButtonHelper();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupScrollListener()
    {
        mainBinding.scrollView.setSmoothScrollingEnabled(true);
        // Shows the expand view and runs its animation only while the scroll view is at the very
        // top; any scroll down hides the view and stops the animation.
        scrollListener = () -> {
            if (mainBinding.scrollView.getScrollY() == 0)
            {
                mainBinding.brandExpandView.startCenterImageAnimation();
                mainBinding.brandExpandView.setVisibility(View.VISIBLE);
            }
            else
            {
                mainBinding.brandExpandView.stopCenterImageAnimation();
                mainBinding.brandExpandView.setVisibility(View.GONE);
            }
        };
        mainBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private void setupLayout()
    {
        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mainBinding.brandPhoto
            .getLayoutParams();

        boolean isSingleBrand = AppManager.getInstance().getLocalConfigHelper().isSingleBrand();
        String ratio;
        // A ratio from the image config wins. Otherwise single-brand pages get a taller default
        // (375:400) than multi-brand pages (375:325), which also show the slide menu.
        if (!TextUtils.isEmpty(imagesHelper.getBrandHome().getSize_ratio().getDimenRatio()))
        {
            ratio = imagesHelper.getBrandHome().getSize_ratio().getDimenRatio();
        }
        else if (!isSingleBrand)
        {
            ratio = "375:325";
        }
        else
        {
            ratio = "375:400";
        }
        layoutParams.dimensionRatio = ratio;
        boolean showNavRightBtn = false;

        // Only multi-brand apps get the brand picker button and slide menu. The lambda reads the
        // brandList field at click time, so it uses whatever list the last brand load produced.
        if (!isSingleBrand)
        {
            showNavRightBtn = true;
            addNavRightButton(getString(AppManager.getInstance().getStringId("brandhome_b_selectbrand")),
                v -> showBrandSelectMenu(brandList));
        }

        setSlideMenuVisible(showNavRightBtn);
        mainBinding.brandPhoto.setLayoutParams(layoutParams);
    }

    private void setupFormView()
    {
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        // A new FormView with 10 dp vertical padding is made on every brand rebuild; the previous
        // one goes away with the cleared content views.
        formView = new FormView(mContext);
        formView.setOrientation(LinearLayout.VERTICAL);
        formView.setPadding(0, AndroidUtils.dpToPixels(mContext, 10), 0, AndroidUtils.dpToPixels(mContext, 10));
        formView.setLayoutParams(viewParams);
    }

    private void setupTitle()
    {
        setNavTitleText(getString(AppManager.getInstance().getStringId("brandhome_title")));
        setOnErrorViewClickListener(v -> {
            // Retry reloads the brand list if it never arrived, otherwise only the current brand's
            // content. Like any loadContent call, this does nothing while requests are pending.
            int loadMode = brandIds.isEmpty() || brandInfoMap.isEmpty() ? 11 : 12;
            loadContent(loadMode);
        });
    }

    private void requestLocation()
    {
        // All three outcomes start the brand load. Only success stores a location, which later
        // decides whether the nearest store is searched and shown.
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener()
        {
            @Override
            public void onRequestLocationSuccess(Location location)
            {
                Timber.d("location %s", location);
                BrandHomeActivity.this.location = location;
                loadContent(11);
            }

            @Override
            public void onRequestLocationFailure()
            {
                loadContent(11);
            }

            @Override
            public void onPermissionReject()
            {
                loadContent(11);
            }
        }).startCheck();
    }

    /**
     * Does nothing while any request is still pending, so a retry during loading is dropped rather
     * than queued; a brand switch is run by refreshIfReady once loading ends. loadMode is still
     * updated in that case.
     */
    protected void loadContent(int loadMode)
    {
        this.loadMode = loadMode;
        if (pendingLoads.isEmpty())
        {
            // Cleared once per round, so a failed request is not undone by a later success.
            setErrorStatus(false);
            storeList.clear();
            newsList.clear();
            couponActivityList.clear();
            pointActivityList.clear();

            switch (loadMode)
            {
                // Mode 11 starts over with the brand list. Only brandIds is emptied; brandInfoMap
                // keeps earlier beans.
                case 11:
                    brandIds.clear();
                    loadBrands();
                    break;
                // Mode 12 fires the four per-brand requests for brandId. Each one that actually
                // starts registers a key, so the page is rebuilt only after the last of them ends.
                case 12:
                    loadStores();
                    loadNews();
                    loadCouponActivities();
                    loadPointActivities();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches to brandId and loads its content. If requests are in flight, the loadContent(12)
     * below is dropped, and brandReloadPending makes refreshIfReady run it once they finish. For
     * example, two quick swipes leave brandId at the second brand, and that brand is what gets
     * loaded.
     */
    protected void selectBrand(int brandId)
    {
        setBrandId(brandId);
        brandReloadPending = !pendingLoads.isEmpty();
        loadContent(12);
    }

    private void loadBrands()
    {
        // Without a brand info provider nothing is requested and no refresh follows, so the page
        // stays as it is.
        if (getBrandInfoProvider() != null)
        {
            showProgressDialog();
            // The provider's class name is the pending key, so both the success and the failure
            // path below must remove it.
            String requestKey = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(requestKey);
            getBrandInfoProvider().searchBrandWithInformation(mContext, true, (brandList, totalCount) -> {
                // An empty result leaves brandIds empty and the error flag unchanged. Otherwise
                // each bean is recorded in brandInfoMap while mapping, and distinct drops repeated
                // IDs, so [3, 5, 3] becomes [3, 5] and each slide position maps to a different
                // brand.
                if (!brandList.isEmpty())
                {
                    setErrorStatus(false);
                    brandIds = Stream.of(brandList)
                        .map(brandBean -> {
                            brandInfoMap.put(brandBean.getBrand_id(), brandBean);
                            return brandBean.getBrand_id();
                        }).distinct().toList();
                }

                pendingLoads.remove(requestKey);
                refreshIfReady();

            }, (isNetworkError, errorCode, message) -> {
                // Shows the failure dialog and flags the error so refreshIfReady skips binding.
                // The key is still released so the round ends and the progress dialog is
                // dismissed.
                Utility.showRequestFailureDialog(mContext, isNetworkError, message);
                setErrorStatus(true);
                pendingLoads.remove(requestKey);
                refreshIfReady();
            });
        }
    }

    private void loadStores()
    {
        // Searches only the current brand's stores; the request runs whatever the nearest-store
        // hidden setting is.
        SearchStoreBody.Params storeParams = new SearchStoreBody.Params();
        storeParams.setBrand_ids(Collections.singletonList(brandId));
        getStoreProvider().getStoreInformation(storeParams, new StoreInfoGetterCallback()
        {
            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeList)
            {
                // Each store is wrapped so findNearestStore can set a distance on it later.
                if (!storeList.isEmpty())
                {
                    BrandHomeActivity.this.storeList.addAll(Stream.of(storeList)
                        .map(StoreListData::new).toList());
                }
            }

            @Override
            public void onFinishLoad()
            {
                // Releases the key and rechecks readiness; a failure reported below only shows a
                // dialog and flags the error.
                dismissProgressDialog();
                pendingLoads.remove(getStoreProvider().getClass().getName());
                refreshIfReady();
            }

            @Override
            public void onStartLoad()
            {
                // The key is added here, when the provider reports the start, rather than before
                // the call as loadNews does.
                showProgressDialog();
                pendingLoads.add(getStoreProvider().getClass().getName());
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorMessage)
            {
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                setErrorStatus(true);
            }
        });

    }

    private void loadNews()
    {
        // Skipped entirely when news is hidden, so no key is added and the section gets no items.
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomeNewsHidden())
        {
            showProgressDialog();
            pendingLoads.add(newsCallback.getClass().getName());

            CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
            params.setType("news");
            params.setBrand_ids(Collections.singletonList(brandId));
            getCMSSearchProvider().getCMSSearchListItemInformation(params, newsCallback);
        }
    }

    private void loadCouponActivities()
    {
        // Needs both the section enabled and a provider. Results go through loadPointInfo, which
        // stores them and fetches the point details their conditions refer to.
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomeCouponActivityHidden() &&
            getCouponActivityInfoProvider() != null)
        {
            getCouponActivityInfoProvider().getCouponActivityInformation(Collections.singletonList(brandId),
                new CouponActivityInfoDataCallback()
                {
                    @Override
                    public void onRequestSuccess(List<CouponActivityInformationBean> couponActivityList)
                    {
                        // An empty result adds nothing and starts no point lookup.
                        if (!couponActivityList.isEmpty())
                        {
                            loadPointInfo(couponActivityList);
                        }
                    }

                    @Override
                    public void onStartLoad()
                    {
                        showProgressDialog();
                        pendingLoads.add(getCouponActivityInfoProvider().getClass().getName());
                    }

                    @Override
                    public void onFinishLoad()
                    {
                        pendingLoads.remove(getCouponActivityInfoProvider().getClass().getName());
                        refreshIfReady();
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkError, String errorMessage)
                    {
                        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                        setErrorStatus(true);
                    }
                });
        }
    }

    private void loadPointActivities()
    {
        // Needs both the section enabled and a provider. Unlike coupon activities, results are
        // stored directly with no follow-up lookup.
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomePointActivityHidden() &&
            getPointActivityInfoProvider() != null)
        {
            getPointActivityInfoProvider().getPointActivityInformation(Collections.singletonList(brandId),
                new PointActivityInfoDataCallback()
                {
                    @Override
                    public void onRequestSuccess(List<PointActivityInformationBean> pointActivityList)
                    {
                        BrandHomeActivity.this.pointActivityList.addAll(pointActivityList);
                    }

                    @Override
                    public void onStartLoad()
                    {
                        showProgressDialog();
                        pendingLoads.add(getPointActivityInfoProvider().getClass().getName());
                    }

                    @Override
                    public void onFinishLoad()
                    {
                        pendingLoads.remove(getPointActivityInfoProvider().getClass().getName());
                        refreshIfReady();
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkError, String errorMessage)
                    {
                        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                        setErrorStatus(true);
                    }
                });
        }
    }

    /**
     * Stores the coupon activities and gathers the point IDs named by their point conditions and
     * external point conditions into two sets, so an ID shared by several activities is looked up
     * once. Both lookups register under the same provider key. With external IDs present the key
     * is added twice, and the list empties only after both callbacks have removed one copy each.
     * The regular lookup is sent even when its set is empty.
     */
    private void loadPointInfo(List<CouponActivityInformationBean> couponActivityList)
    {
        this.couponActivityList.addAll(couponActivityList);
        Set<Integer> pointIds = new HashSet<>(),
            externalPointIds = new HashSet<>();
        Stream.of(couponActivityList)
            .map(CouponActivityInformationBean::getPoint_condition)
            .forEach(pointCondition -> pointIds.addAll(
                Stream.of(pointCondition).map(PointConditionBean::getPoint_id).toList()));

        Stream.of(couponActivityList)
            .map(CouponActivityInformationBean::getExternal_point_condition)
            .forEach(pointCondition -> externalPointIds.addAll(
                Stream.of(pointCondition).map(PointConditionBean::getPoint_id).toList()));

        pendingLoads.add(getPointInfoProvider().getClass().getName());
        getPointInfoProvider().getPointInformation(pointIds, pointInfo -> {
            pointInfoMap.putAll(pointInfo);
            pendingLoads.remove(getPointInfoProvider().getClass().getName());
            refreshIfReady();
        });

        if (!externalPointIds.isEmpty())
        {
            pendingLoads.add(getPointInfoProvider().getClass().getName());
            // Only started when some activity has an external condition, so externalPointInfoMap
            // may stay empty for this round.
            getPointInfoProvider().getExternalPointInformation(externalPointIds, pointInfo -> {
                externalPointInfoMap.putAll(pointInfo);
                pendingLoads.remove(getPointInfoProvider().getClass().getName());
                refreshIfReady();
            });
        }
    }

    /**
     * Stretches the summary to fill the space left on screen once it has been laid out; the
     * listener removes itself on its first call, so this runs once per rebuild. Example: a 2000 px
     * screen minus status bar 60, nav bar 150, photo 800 and bottom bar 150 leaves 840. A 500 px
     * summary is set to 840, while a 900 px one is left as is. Multi-brand pages also subtract the
     * slide menu.
     */
    private void adjustSummaryHeight()
    {
        summaryBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                summaryBinding.getRoot().getViewTreeObserver().
                    removeOnGlobalLayoutListener(this);

                int viewHeight = summaryBinding.getRoot().getHeight();
                int displayHeight = ScreenUtils.getScreenHeight((Activity) mContext) -
                    Utility.getStatusBarHeight(mContext) -
                    mainBinding.navBar.getRoot().getHeight() -
                    mainBinding.brandPhoto.getHeight() -
                    mainBinding.bottomButtonsBar.getHeight();
                if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand())
                {
                    displayHeight -= mainBinding.brandSlideMenu.getHeight();
                }
                if (displayHeight >= viewHeight)
                {
                    ViewGroup.LayoutParams params = summaryBinding.getRoot().getLayoutParams();
                    params.height = displayHeight;
                    summaryBinding.getRoot().setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Adds the sections in display order: summary, nearest store, HTML content, the news and
     * activities form, then contact. It must run after the bind methods, since it reads their
     * bindings and moreAdapter. The form is hidden if all three of its sections are configured
     * hidden or none produced an item.
     */
    private void buildContentViews()
    {
        ContentViewBean contentViewBean = new ContentViewBean(summaryBinding.getRoot(), 102);

        contentViewList.add(contentViewBean);

        ContentViewBean storeBean = new ContentViewBean(storeBinding.getRoot(), 101);
        contentViewList.add(storeBean);

        if (AppManager.getInstance().getLocalConfigHelper().getBrandHomeNearestStoreHidden())
        {
            storeBean.getView().setVisibility(View.GONE);
        }

        ContentViewBean htmlBean = new ContentViewBean(htmlBinding.getRoot(), 102);
        contentViewList.add(htmlBean);

        ContentViewBean newsBean = new ContentViewBean(formView, 101);
        contentViewList.add(newsBean);

        if ((AppManager.getInstance().getLocalConfigHelper().getBrandHomeNewsHidden() &&
            AppManager.getInstance().getLocalConfigHelper().getBrandHomeCouponActivityHidden() &&
            AppManager.getInstance().getLocalConfigHelper().getBrandHomePointActivityHidden()) ||
            moreAdapter.getItemCount() == 0)
        {
            newsBean.getView().setVisibility(View.GONE);
        }

        ContentViewBean contactBean = new ContentViewBean(contactBinding.getRoot(), 102);
        contentViewList.add(contactBean);

        if (AppManager.getInstance().getLocalConfigHelper().getBrandHomeContactHidden())
        {
            contactBean.getView().setVisibility(View.GONE);
        }

        mainBinding.activityContentView.setContentViewList(contentViewList);
        mainBinding.activityContentView.build();
    }

    // Setup Views Here
    // region
    private void bindSummary(BrandInformationBean brandInfo)
    {
        // Inflated without attaching; buildContentViews later hands the root to the content view.
        summaryBinding = BrandTitleSummaryBinding.inflate(getLayoutInflater(), mainBinding.activityContentView, false);
        summaryBinding.brandTitle.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_foreground_main_text"));
        summaryBinding.brandSummary.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_foreground_second_text"));

        summaryBinding.brandTitle.setText(brandInfo.getTitle());
        summaryBinding.brandSummary.setText(brandInfo.getSummary());
    }

    private void bindNearestStore(final StoreListData nearestStoreInfo)
    {
        storeBinding = BrandNearestStoreBinding.inflate(getLayoutInflater(),
            mainBinding.activityContentView, false);
        storeBinding.title.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_background_second_text"));

        storeBinding.title.setText(AppManager.getInstance().getStringId("brandhome_neareststoretitle"));
        storeBinding.storeAddress.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_background_second_text"));
        storeBinding.storeTel.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_background_second_text"));
        storeBinding.nextIcon.setImageResource(AppManager.getInstance().getMipmapId(
            "btn_listcore_indicatorright_std_n"));

        // Store details show when fine location is granted, or when coarse location is granted and
        // a fix exists. Otherwise the row shows a permission message and a tap opens this app's
        // system settings page. With fine permission but no fix, the empty StoreListData from
        // refreshIfReady is what gets shown here.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && location != null))
        {

            storeBinding.storeAddress.setText(nearestStoreInfo.getStoreAddress());
            storeBinding.storeTel.setText(nearestStoreInfo.getStoreTel());
            storeBinding.getRoot().setOnClickListener(v -> {
                openStoreDetail(nearestStoreInfo.getStoreInformationBean());
            });
        }
        else
        {
            storeBinding.storeAddress.setText(getString(AppManager.getInstance().getStringId("brandhome_locationpermissionmsg")));

            storeBinding.getRoot().setOnClickListener(v -> {
                // Open the app's settings page so the user can grant the location permission
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            });
        }
    }

    private void openStoreDetail(StoreInformationBean storeInfo)
    {
        // Logs the click first, then routes by the configured store detail type: "standard" and
        // "simple" each open their own page with the store ID, and any other value only logs.
        BrandModuleEventHelper.getInstance().brandClickNearbyStore(brandInfoMap.get(brandId), storeInfo);

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "standard"))
        {
            Postcard builder = ARouter.getInstance().build(getString(R.string.router_std_style_store_detail));
            builder.withInt("std_style_store_detail_store_id", storeInfo.getStore_id());
            builder.navigation(mContext);
        }

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "simple"))
        {
            Postcard builder = ARouter.getInstance().build(getString(R.string.router_simple_style_store_detail));
            builder.withInt("simple_style_store_detail_store_id", storeInfo.getStore_id());
            builder.navigation(mContext);
        }
    }

    private void bindDistance(String distance)
    {
        // The distance label is set only when the nearest-store section is shown, but the expand
        // view always gets a two-frame animation at 500 ms per frame. post starts it after the
        // current work on the main thread.
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomeNearestStoreHidden())
        {
            mainBinding.brandExpandView.setRightTextBackground(R.drawable.btn_brand_distance_n_n);
            mainBinding.brandExpandView.setRightTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                .getColorId("individual_brand_distance_text")));
            mainBinding.brandExpandView.setRightTextSize(R.dimen.xs);
            mainBinding.brandExpandView.setRightText(distance);
        }

        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(ContextCompat.getDrawable(mContext, AppManager.getInstance()
            .getMipmapId("img_brand_more_n_n")), 500);
        animationDrawable.addFrame(ContextCompat.getDrawable(mContext, AppManager.getInstance()
            .getMipmapId("img_brand_more_n_h")), 500);
        mainBinding.brandExpandView.setCenterImageAnimation(animationDrawable);
        mainBinding.brandExpandView.post(animationDrawable::start);
    }

    private void bindNews()
    {
        // Adds a news section to moreAdapter only when enabled and items arrived. An item click
        // logs the event and follows that item's link block; the position indexes newsList as it
        // stands at click time.
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomeNewsHidden())
        {
            if (!newsList.isEmpty())
            {
                BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
                    .setTitleText(getString(AppManager.getInstance().getStringId("brandhome_newstitle")))
                    .setTitleTextSize(R.dimen.l)
                    .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                        .getColorId("common_detail_content_background_main_text")))
                    .setReadMoreTextSize(R.dimen.s)
                    .setReadMoreTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                        .getColorId("common_detail_content_background_second_text")))
                    .setNewsItemBeanList(newsList).setOnItemClickListener(position -> {
                        BrandModuleEventHelper.getInstance().brandClickNews(brandInfoMap.get(brandId), newsList.get(position));
                        LinkBlockHelper.linkBlock(mContext, newsList.get(position).getLink_block(),
                            AppManager.getInstance().getLocalConfigHelper().getNewsStyle(), new LinkBlockProgressListener(this));
                    })
                    .setOnReadMoreClickListener(() -> ARouter.getInstance().build(mContext.getString(R.string.router_news_newslist)).navigation()).build();
                moreAdapter.addItem(moreInformation);
            }
        }
    }

    private void bindCouponActivities()
    {
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomeCouponActivityHidden())
        {
            if (!couponActivityList.isEmpty())
            {
                // 轉換顯示兌換的方式文字敘述
                for (CouponActivityInformationBean couponActivity : couponActivityList)
                {
                    // Merges both condition lists for the provider, tagging entries from
                    // point_condition with 0 and those from external_point_condition with 1, so
                    // each can be matched against the map loadPointInfo filled for it. The
                    // resulting text is stored on the activity bean for the list to show.
                    List<RedeemPointConditionData> pointConditionList = new ArrayList<>();
                    pointConditionList.addAll(Stream.of(couponActivity.getPoint_condition())
                        .map(condition -> new RedeemPointConditionData(condition,
                            0)).toList());

                    pointConditionList.addAll(Stream.of(couponActivity.getExternal_point_condition())
                        .map(condition -> new RedeemPointConditionData(condition,
                            1)).toList());

                    if (getCouponActivityInfoProvider() != null)
                    {
                        String redeemTypeName = getCouponActivityInfoProvider().getRedeemTypeName(couponActivity.getRedeem_type(),
                            pointConditionList, pointInfoMap, externalPointInfoMap);
                        couponActivity.setRedeemTypeName(redeemTypeName);
                    }
                }

                BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
                    .setTitleText(getString(AppManager.getInstance().getStringId("brandhome_couponactivitytitle")))
                    .setTitleTextSize(R.dimen.l)
                    .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                        .getColorId("common_detail_content_background_main_text")))
                    .setReadMoreText(AppManager.getInstance().getStringId("brandhome_b_moreactivity"))
                    .setReadMoreTextSize(R.dimen.s)
                    .setReadMoreTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                        .getColorId("common_detail_content_background_second_text")))
                    .setCouponActivityItemBeanList(couponActivityList)
                    .setOnItemClickListener(position -> {
                        BrandModuleEventHelper.getInstance().brandClickCouponActivity(brandInfoMap.get(brandId), couponActivityList.get(position));
                        Postcard routeBuilder = ARouter.getInstance().build(getString(R.string.router_coupon_activity_detail));
                        routeBuilder.withInt("coupon_activity_detail_activity_id",
                            couponActivityList.get(position).getCoupon_activity_id());
                        routeBuilder.navigation(mContext);
                    })
                    .setOnReadMoreClickListener(() -> ARouter.getInstance().build(mContext.getString(R.string.router_couponactivity_couponactivity)).navigation())
                    .build();
                moreAdapter.addItem(moreInformation);
            }
        }
    }

    private void bindPointActivities()
    {
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomePointActivityHidden())
        {
            if (!pointActivityList.isEmpty())
            {
                // Sets each point activity's redeem text from its redeem type alone. Unlike coupon
                // clicks, item clicks below open the detail page without logging an event.
                for (PointActivityInformationBean couponActivity : pointActivityList)
                {
                    // 轉換顯示兌換方式的字串
                    String redeemTypeName = getPointActivityInfoProvider().getRedeemTypeName(couponActivity.getRedeem_type());
                    couponActivity.setRedeemTypeName(redeemTypeName);
                }

                BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
                    .setTitleText(getString(AppManager.getInstance().getStringId("brandhome_pointactivitytitle")))
                    .setTitleTextSize(R.dimen.l)
                    .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                        .getColorId("common_detail_content_background_main_text")))
                    .setReadMoreText(AppManager.getInstance().getStringId("brandhome_b_moreactivity"))
                    .setReadMoreTextSize(R.dimen.s)
                    .setReadMoreTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                        .getColorId("common_detail_content_background_second_text")))
                    .setPointActivityItemBeanList(pointActivityList)
                    .setOnItemClickListener(position -> {
                        Postcard routeBuilder = ARouter.getInstance().build(getString(R.string.router_point_activity_detail));
                        routeBuilder.withInt("point_activity_detail_activity_id",
                            pointActivityList.get(position).getPoint_activity_id());
                        routeBuilder.navigation(mContext);
                    })
                    .setOnReadMoreClickListener(() -> ARouter.getInstance().build(mContext.getString(R.string.router_pointactivity_pointactivity)).navigation())
                    .build();
                moreAdapter.addItem(moreInformation);
            }
        }
    }

    private void bindContactInfo(final BrandInformationBean brandInfo)
    {
        contactBinding = BrandContactInformationBinding.inflate(getLayoutInflater(), mainBinding.activityContentView, false);
        contactBinding.title.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_foreground_main_text"));

        contactBinding.title.setText(AppManager.getInstance().getStringId("brandhome_contactinfotitle"));
        contactBinding.tel.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_foreground_second_text"));
        contactBinding.email.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_foreground_second_text"));
        contactBinding.address.setTextColor(AppManager.getInstance().getColor(
            "common_detail_content_foreground_second_text"));
        contactBinding.nextIcon.setImageResource(AppManager.getInstance().getMipmapId(
            "btn_listcore_indicatorright_std_n"));

        // The row is hidden when tel, email and address are all empty; otherwise any tap opens
        // showContactOptions. Address is only displayed, since the dialog's navigation option uses
        // the brand location instead.
        if (TextUtils.isEmpty(brandInfo.getTel()) &&
            TextUtils.isEmpty(brandInfo.getEmail()) &&
            TextUtils.isEmpty(brandInfo.getAddress()))
        {
            contactBinding.getRoot().setVisibility(View.GONE);
        }
        else
        {
            contactBinding.tel.setText(brandInfo.getTel());
            contactBinding.email.setText(brandInfo.getEmail());
            contactBinding.address.setText(brandInfo.getAddress());

            contactBinding.getRoot().setOnClickListener(v -> {
                showContactOptions(mContext, brandInfo);
            });
        }
    }

    /**
     * Skips the dialog when only one way is usable. No email and no valid location goes straight
     * to the call prompt, no tel and no valid location opens mail, and no email and no tel opens
     * navigation. Otherwise a dialog lists each available option after a divider. For example, tel
     * and email with an invalid location give a call row and an email row. The context must be an
     * Activity because of the cast before showing.
     */
    public static void showContactOptions(Context context, final BrandInformationBean brandInfo)
    {
        if (TextUtils.isEmpty(brandInfo.getEmail()) && brandInfo.getLocation().isInvalidLocation())
        {
            showCallConfirm(context, brandInfo);
        }
        else if (TextUtils.isEmpty(brandInfo.getTel()) && brandInfo.getLocation().isInvalidLocation())
        {
            BrandModuleEventHelper.getInstance().brandClickContactUsEmail(brandInfo, brandInfo.getEmail());
            AndroidUtils.openMailTo(context, brandInfo.getEmail());
        }
        else if (TextUtils.isEmpty(brandInfo.getEmail()) && TextUtils.isEmpty(brandInfo.getTel()))
        {
            AndroidUtils.openNavigation(context, brandInfo.getLocation().getLatitude(), brandInfo.getLocation().getLongitude());
        }
        else
        {
            BrandModuleEventHelper.getInstance().brandClickContactUs(brandInfo);
            final FormDialog dialog = new FormDialog(context);
            // The confirm button is relabelled as cancel; with setCancelable(false) it is the only
            // way out besides picking an option.
            dialog.getBinding().dialogBtnConfirm.setText(context.getString(AppManager.getInstance().getStringId("g_cancel")));
            dialog.getBinding().dialogBtnConfirm.setOnClickListener(v -> dialog.dismiss());

            dialog.getBinding().dialogTitle.setText(context.getString(AppManager.getInstance().getStringId("brandhome_a_contacttitle")));
            dialog.setCancelable(false);

            FormAdapter adapter = new FormAdapter();

            if (!TextUtils.isEmpty(brandInfo.getTel()))
            {
                HeaderItem headerItem = createOptionView(context);
                headerItem.setHeaderTextRes(AppManager.getInstance().getStringId("brandhome_a_call"));
                headerItem.getHeaderText().setOnClickListener(v -> {
                    dialog.dismiss();
                    showCallConfirm(context, brandInfo);
                });

                LineItem lineItem = new LineItem(context);
                lineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
                lineItem.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance()
                    .getColorId("fixed_light_gray")));

                adapter.addItem(lineItem);
                adapter.addItem(headerItem);
            }

            if (!TextUtils.isEmpty(brandInfo.getEmail()))
            {
                HeaderItem headerItem = createOptionView(context);
                headerItem.setHeaderTextRes(AppManager.getInstance().getStringId("brandhome_a_email"));
                headerItem.getHeaderText().setOnClickListener(v -> {
                    dialog.dismiss();
                    BrandModuleEventHelper.getInstance().brandClickContactUsEmail(brandInfo, brandInfo.getEmail());
                    AndroidUtils.openMailTo(context, brandInfo.getEmail());
                });

                LineItem lineItem = new LineItem(context);
                lineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
                lineItem.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance()
                    .getColorId("fixed_light_gray")));

                adapter.addItem(lineItem);
                adapter.addItem(headerItem);
            }

            if (!brandInfo.getLocation().isInvalidLocation())
            {
                HeaderItem headerItem = createOptionView(context);
                headerItem.setHeaderTextRes(AppManager.getInstance().getStringId("brandhome_a_nav"));
                headerItem.getHeaderText().setOnClickListener(v -> {
                    dialog.dismiss();
                    AndroidUtils.openNavigation(context, brandInfo.getLocation().getLatitude(), brandInfo.getLocation().getLongitude());
                });

                LineItem lineItem = new LineItem(context);
                lineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
                lineItem.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance()
                    .getColorId("fixed_light_gray")));

                adapter.addItem(lineItem);
                adapter.addItem(headerItem);
            }

            dialog.getBinding().dialogForm.setAdapter(adapter);

            // Avoids showing a dialog over an Activity that is already finishing.
            if (!((Activity) context).isFinishing())
            {
                dialog.show();
            }
        }
    }

    /**
     * Builds one centred, padded text row; the caller sets its text and click listener.
     */
    private static HeaderItem createOptionView(Context context)
    {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
        HeaderItem headerItem = new HeaderItem(context);
        headerItem.setPadding(0, padding, 0, padding);
        headerItem.setHeaderTextColor(ContextCompat.getColor(context, R.color.form_dialog_option_text_color));
        headerItem.setHeaderTextSize(R.dimen.m);
        headerItem.getHeaderText().setGravity(Gravity.CENTER);
        return headerItem;
    }

    public static void showCallConfirm(Context context, BrandInformationBean brandInfo)
    {
        // The tel click is logged as soon as the prompt opens, before the user confirms; only the
        // confirm button dials.
        BrandModuleEventHelper.getInstance().brandClickContactUsTel(brandInfo, brandInfo.getTel());
        Utility.showTwoButtonCommonDialog(context,
            context.getString(AppManager.getInstance().getStringId("brandhome_a_callmsg"),
                brandInfo.getTel()),
            context.getString(AppManager.getInstance().getStringId("g_ok")),
            v -> AndroidUtils.dial(context, brandInfo.getTel()));
    }

    private void showBrandPopupMenu(final List<BrandInformationBean> brandList)
    {
        // Rebuilt after each brand-list load. On the first choice (loadMode 11), if the slide menu
        // already shows the picked brand, scrolling would change nothing, so the brand is selected
        // directly. Otherwise the slide menu scrolls and its item change listener selects the
        // brand. The modulo maps an infinite-scroll adapter position to a brand: with 3 brands,
        // position 7 gives index 1.
        brandMenu = new BrandPopupMenu(mContext).setBrandInformationList(brandList);
        brandMenu
            .setOnPopMenuClickListener(index -> {
                int brandId = brandList.get(index).getBrand_id();
                // The picked ID must be present in brandIds, since getAsInt throws when nothing
                // matched.
                int scrollIndex = IntStream.range(0, brandIds.size())
                    .filter(i -> brandIds.get(i) == brandId).findFirst().getAsInt();
                if (loadMode == 11 && brandId == brandList.get(
                    mainBinding.brandSlideMenu.getCurrentAdapterPosition() % brandList.size()).getBrand_id())
                {
                    if (!brandIds.isEmpty())
                    {
                        selectBrand(brandId);
                    }
                }
                else
                {
                    mainBinding.brandSlideMenu.setScrollToPosition(scrollIndex);
                }
            })
            .setOnCloseButtonClickListener(v -> {
                if (loadMode == 11 && !brandIds.isEmpty())
                {
                    selectBrand(brandIds.get(0));
                }
            }).build();

        // Cancelling does the same as the close button, then dismisses the dialog.
        brandMenu.getDialog().setOnCancelListener(dialogInterface -> {
            if (loadMode == 11 && !brandIds.isEmpty())
            {
                brandMenu.getDialog().dismiss();
                selectBrand(brandIds.get(0));
            }
            dialogInterface.dismiss();
        });
    }

    private void bindBottomButtons(final BrandInformationBean brandInfo)
    {
        // The bar is the adapter's only item and is replaced on each rebuild. Clicks are routed by
        // button ID through BrandHomeButtonIdManager, with the current brand looked up at click
        // time.
        bottomAdapter.clear();

        BottomButtonsBar buttonsBar = new BottomButtonsBar.Builder(mContext)
            .setDataList(getBottomButtons(brandInfo))
            .setBackgroundColor(ContextCompat.getColor(mContext, AppManager
                .getInstance().getColorId("common_btn_background_tabbar_background")))
            .setItemTitleTextColor(ContextCompat.getColor(mContext, AppManager
                .getInstance().getColorId("common_btn_background_tabbar_text")))
            .setClickListener(buttonsItemData -> {
                BrandHomeButtonIdManager.bottomButtonsItemClick(mContext, buttonsItemData, brandInfoMap.get(brandId),
                    new BrandHomeProgressListener(this));
            })
            .build();

        bottomAdapter.addItem(buttonsBar);

        mainBinding.bottomButtonsBar.setAdapter(bottomAdapter);
        bottomAdapter.notifyChanged();
    }

    // endregion

    protected List<ButtonBean> getBottomButtons(BrandInformationBean brandInfo)
    {
        // Keeps only the configured main buttons whose ID appears in BrandHomeMainButtonIdEnum's
        // list, in their configured order.
        return Stream.of(buttonHelper.getBrandHome().getMain_button())
            .filter(button -> BrandHomeMainButtonIdEnum.getButtonIdList().contains(button.getButton_id()))
            .toList();

    }

    protected List<String> getFeatureImageUrls(final List<BrandInformationBean> brandList)
    {
        // One small feature image URL per brand in brandList order, so slide menu position i shows
        // brand brandIds[i].
        return Stream.of(brandList)
            .map(brandInfo -> brandInfo.getFeature_image_small().getUrl()).toList();
    }

    protected void updateBrandList(final Map<Integer, BrandInformationBean> brandInfoMap,
                                   final List<Integer> brandIds)
    {
        // Builds brandList in brandIds order. An ID missing from brandInfoMap gets an empty bean,
        // which keeps positions in the slide menu, popup menu and brandIds aligned.
        this.brandList =
            Stream.of(brandIds)
                .map(brandId -> {
                    BrandInformationBean brandInfo = brandInfoMap.get(brandId);
                    return brandInfo == null ? new BrandInformationBean() : brandInfo;
                })
                .toList();
    }

    protected void setSlideMenuVisible(boolean visible)
    {
        mainBinding.brandSlideMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showBrandSelectMenu(final List<BrandInformationBean> brandList)
    {
        // Shows the menu built by showBrandPopupMenu; before the first brand-list load there is no
        // menu and the click does nothing.
        if (brandMenu != null)
        {
            brandMenu.show();
        }
    }

    protected void setupSlideMenu(final List<String> urlList)
    {
        // Infinite scrolling is on unless the config disables it.
        boolean disable = AppManager.getInstance().getLocalConfigHelper().isBrandSlideMenuInfiniteScrollDisable();
        mainBinding.brandSlideMenu.setSlideMenuDataList(urlList, disable);
        mainBinding.brandSlideMenu.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance()
            .getColorId("bar_background")));

        // The position is used as an index into brandIds. Changes to the brand already shown are
        // ignored, so settling on the same item does not reload.
        mainBinding.brandSlideMenu.setItemChangeListener(position -> {
            int brandId = brandIds.get(position);
            if (this.brandId != brandId)
            {
                selectBrand(brandId);
            }
        });
    }

    protected void setBrandId(int brandId)
    {
        this.brandId = brandId;
    }

    protected void showPopupMenu()
    {
        if (brandMenu != null)
        {
            brandMenu.show();
        }
    }

    /**
     * The floating button is hidden while the page shows an error and shown again once a new
     * round of loading starts.
     */
    @Override
    public void setErrorStatus(boolean errorStatus)
    {
        super.setErrorStatus(errorStatus);
        if (errorStatus)
        {
            floatingButtonHelper.hide();
        }
        else
        {
            floatingButtonHelper.show();
        }
    }

    /**
     * Central completion point, called by the request callbacks. It acts only when no request is
     * pending, and a deferred brand switch then starts a new round instead of binding. Otherwise
     * the content area is cleared and, unless an error was flagged, rebuilt per loadMode. The
     * progress dialog is dismissed in both cases.
     */
    private void refreshIfReady()
    {
        if (pendingLoads.isEmpty())
        {
            if (brandReloadPending)
            {
                brandReloadPending = false;
                loadContent(12);
                return;
            }
            // Cleared even when an error was flagged, so a failed round leaves no sections from
            // the previous brand.
            contentViewList.clear();
            mainBinding.activityContentView.clear();

            if (!isErrorStatus())
            {
                switch (loadMode)
                {
                    case 11:
                        // Turns on the first cache flag once brands have loaded.
                        BrandInfoCache.getInstance().setCachePolicy(true, true);
                        // Multi-brand pages build the slide menu and open the popup so the user
                        // picks a brand; a single-brand page loads its only brand directly. An
                        // empty brand list in single-brand mode leaves the page empty.
                        if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand())
                        {
                            updateBrandList(brandInfoMap, brandIds);
                            setupSlideMenu(getFeatureImageUrls(brandList));
                            showBrandPopupMenu(brandList);
                            showPopupMenu();
                        }
                        else if (!brandIds.isEmpty())
                        {
                            selectBrand(brandIds.get(0));
                        }
                        break;
                    case 12:
                        BrandInformationBean brandInfo = brandInfoMap.get(brandId);
                        // A brand with no bean in the map skips the whole rebuild, leaving the
                        // content area empty.
                        if (brandInfo != null)
                        {
                            ImageHelper.loadImage(mContext, mainBinding.brandPhoto,
                                brandInfo.getFeature_image().getUrl());

                            bindSummary(brandInfo);

                            if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getBrandHomeSummaryContentMode(), "fill"))
                            {
                                adjustSummaryHeight();
                            }
                            // Without a location no distances are computed and an empty
                            // StoreListData is used, whose distance text then feeds the expand
                            // view.
                            StoreListData nearestStore = location != null ? findNearestStore(storeList) : new StoreListData();

                            bindDistance(nearestStore.getDistanceText(mContext));
                            bindNearestStore(nearestStore);

                            // The form is recreated and moreAdapter replaced before the three bind
                            // calls add to it, so the item count below counts only this round.
                            setupFormView();
                            moreAdapter = new FormAdapter();
                            bindNews();
                            bindCouponActivities();
                            bindPointActivities();

                            if (moreAdapter.getItemCount() == 0)
                            {
                                formView.setVisibility(View.GONE);
                            }
                            else
                            {
                                formView.setAdapter(moreAdapter);
                            }

                            // These must come before buildContentViews, which reads the summary,
                            // store, contact and HTML bindings they inflate.
                            bindContactInfo(brandInfo);
                            bindHtmlContent(brandInfo);
                            buildContentViews();
                            bindBottomButtons(brandInfo);
                        }
                        break;
                }
            }
            dismissProgressDialog();
        }
    }

    /**
     * Sets a distance on every store from the current location and returns the closest one. Ties
     * keep the earlier store because the comparison is strict, and an empty list returns a new
     * empty StoreListData. For example, distances 1200, 800, 800 return the second store.
     */
    private StoreListData findNearestStore(final List<StoreListData> storeList)
    {
        StoreListData nearestStore = new StoreListData();
        float minDistance = Float.MAX_VALUE;

        for (StoreListData storeInfo : storeList)
        {
            float distance = StoreListData.getDistanceNumber(location, storeInfo.getStoreLocation());
            storeInfo.setDistance(distance);

            if (distance < minDistance)
            {
                nearestStore = storeInfo;
                minDistance = distance;
            }
        }
        return nearestStore;
    }

    private void bindHtmlContent(final BrandInformationBean brandInfo)
    {
        htmlBinding = BrandWebviewBinding.inflate(getLayoutInflater(), mainBinding.activityContentView, false);
        htmlBinding.webView.setBackgroundColor(AppManager.getInstance().getColor("html_background"));

        // The web view is hidden when brand content is configured hidden or the brand has no HTML;
        // the load listener reacts to nothing.
        if (!AppManager.getInstance().getLocalConfigHelper().getBrandHomeBrandContentHidden() &&
            !TextUtils.isEmpty(brandInfo.getContent()))
        {
            AndroidUtils.loadHtmlWithListener(mContext, htmlBinding.webView, brandInfo.getContent(),
                new PageLoadListener()
                {
                    @Override
                    public void onStart()
                    {
                        // no op
                    }

                    @Override
                    public void onFinish()
                    {
                        // no op
                    }
                });
        }
        else
        {
            htmlBinding.getRoot().setVisibility(View.GONE);
        }
    }

}
