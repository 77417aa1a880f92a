/*
 * Shows one store's details in a scrolling layout: an image pager, a nav bar that fades in as the
 * pager scrolls away, a brand title, contact info, HTML content and a bar of store buttons.
 * onCreate binds the layout, then calls initData, setupViews, setupBottomBar and loadStoreInfo.
 * The store request and the optional brand request each register in pendingLoaders, and
 * checkLoadComplete waits for the list to empty before calling bindAll and building
 * storeContentView. The bind methods and setStoreInfo are protected, so a subclass can override
 * them; each bind method does nothing when given null.
 */
package com.ixvovo.mmrmstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.buttonid.StoreButtonHelper;
import com.ixvovo.mmrmstore.buttonid.StoreButtonIds;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.mmrmstore.storedetail.StoreDetailActivityBinding;
import com.ixvovo.mmrmstore.storedetail.StoreDetailContactInfoBinding;
import com.ixvovo.mmrmstore.storedetail.StoreDetailContentBinding;
import com.ixvovo.mmrmstore.storedetail.StoreDetailTitleBinding;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.helper.AndroidUtils;
import app.helper.ScreenUtils;
import app.store.cache.StoreInfoCache;

import com.annimon.stream.Stream;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 門店地點資訊。
 */
public class StandardStyleStoreDetailActivity extends BaseActivity {
  /**
   * Set through setStoreInfo from the success callback; null until a matching store arrives.
   */
  protected StoreInformationBean storeInfo;
  /**
   * Assigned in checkLoadComplete from brandInfoMap. It is null when there is no brand provider or
   * the map lacks this brand id.
   */
  protected BrandInformationBean brandInfo;
  protected StoreDetailActivityBinding viewBinding;
  protected StoreDetailTitleBinding brandBinding;
  protected StoreDetailContactInfoBinding contactBinding;
  protected StoreDetailContentBinding htmlBinding;
  private int storeId;
  /**
   * Measured in a posted runnable after layout. It is 0 until then, and the scroll listener skips
   * while it is 0.
   */
  private int pagerHeight;

  private ButtonHelper buttonHelper;
  private StoreInfoGetter storeInfoGetter;

  /**
   * Class names of loaders still running. Binding happens only once the list is empty.
   */
  protected List<String> pendingLoaders = new ArrayList<>();

  /**
   * putAll adds to this final map, so entries from earlier loads stay in it across retries.
   */
  protected final Map<Integer, BrandInformationBean> brandInfoMap =
      new HashMap<>();

  @Override
  protected int getContentView() {
    return LayoutRes.store_activity_std_style_store_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Everything after this reads viewBinding, bound to the content view that super.onCreate set.
    viewBinding = StoreDetailActivityBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

    // Must come first: setupBottomBar reads buttonHelper, and loadStoreInfo uses storeInfoGetter.
    initData();
    setupViews();
    setupBottomBar();
    loadStoreInfo();
  }

  /**
   * 初始化資料。
   */
  private void initData() {
    Intent intent = getIntent();
    if (intent != null && intent.getExtras() != null) {
      // Uses its own extra key. Without extras, storeId stays 0.
      storeId =
          intent.getExtras()
              .getInt("std_style_store_detail_store_id");
    }

    buttonHelper = AppManager.getInstance().createButtonHelper();

    storeInfoGetter = new StoreInfoGetter(mContext);
    storeInfoGetter.setStoreInfoGetterCallback(
        new StoreInfoGetterCallback() {
          @Override
          public void onRequestSuccess(List<StoreInformationBean> datas) {
            // Only the first store whose id equals storeId is used; no match shows the error
            // state.
            Stream.of(datas)
                .filter(item -> item.getStore_id() == storeId)
                .findFirst()
                .ifPresentOrElse(
                    item -> {
                      setErrorStatus(false);
                      // Goes through setStoreInfo, so an override changes what is stored.
                      // openStoreDetail then reads the field that setStoreInfo assigned.
                      setStoreInfo(item);
                      StoreModuleEventHelper.getInstance().openStoreDetail(storeInfo);

                      List<Integer> brandInfoIds = new ArrayList<>();
                      brandInfoIds.add(item.getBrand_id());
                      if (getBrandInfoProvider() != null) {
                        // 將 Brand Info Getter 的完成狀態放到 pendingLoaders
                        pendingLoaders.add(getBrandInfoProvider().getClass().getName());
                        getBrandInfoProvider()
                            .getBrandInformation(
                                brandInfoIds,
                                brandInfos -> {
                                  // Merged into the shared map; checkLoadComplete looks up the
                                  // store's brand id in it.
                                  brandInfoMap.putAll(brandInfos);
                                  // 將 Brand Info Getter 從 pendingLoaders 移除
                                  pendingLoaders.remove(
                                      getBrandInfoProvider().getClass().getName());
                                  // 檢查所有資源載入是否完成
                                  checkLoadComplete();
                                });
                      }

                    },
                    () -> setErrorStatus(true));
          }

          @Override
          public void onRequestFailure(boolean needRetry, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, needRetry, errorMsg);
            // pendingLoaders is left as is; onFinishLoad removes the store loader's entry.
            setErrorStatus(true);
          }

          @Override
          public void onStartLoad() {
            showProgressDialog();
            // The getter's class name is its key in pendingLoaders.
            pendingLoaders.add(storeInfoGetter.getClass().getName());
          }

          @Override
          public void onFinishLoad() {
            // Restores the first cache flag that loadStoreInfo cleared before the request.
            StoreInfoCache.getInstance().setCacheFlags(true, true);
            // 將 Store Info Getter 從 pendingLoaders 移除
            pendingLoaders.remove(storeInfoGetter.getClass().getName());
            // 檢查所有資源載入是否完成
            checkLoadComplete();
          }
        });
  }

  /**
   * 透過資料刷新圖片樣式。
   *
   * @param info 門店資訊。
   */
  private void bindImages(StoreInformationBean info) {
    // A null store leaves the pager untouched. Otherwise each image becomes a center-cropped
    // ImageView whose URL is loaded through ImageHelper.
    if (info != null) {
      List<View> viewList =
          Stream.of(info.getImages())
              .<View>map(
                  item -> {
                    ImageView view = new ImageView(mContext);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageHelper.loadImage(
                        mContext, view, item.getUrl(), 0, 0, new StandardStyleImageListener(this, view));
                    return view;
                  })
              .toList();
      // A store with no images gets a single placeholder view, fitted to center on the placeholder
      // color, so the pager is never empty.
      if (viewList.isEmpty()) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setBackgroundColor(
            ContextCompat.getColor(
                mContext, AppManager.getInstance().getColorId("image_placeholder")));
        view.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
        viewList.add(view);
      }

      GeneralPagerAdapter adapter = new GeneralPagerAdapter(viewList);
      viewBinding.storeImageViewPager.setAdapter(adapter);
      viewBinding.indicator.setViewPager(viewBinding.storeImageViewPager);
      // viewList holds at least one view here, so the indicator is hidden exactly when there is
      // one page, whether a real image or the placeholder.
      if (viewList.size() < 2) {
        viewBinding.indicator.setVisibility(View.GONE);
      }
    }
  }

  private void setupViews() {
    // 初始化狀態列與 Bar 的 View
    setTransparentNavigationAndStatusTextColor(viewBinding.storeNavContainer,
        viewBinding.navBar.getRoot());
    // 為 Error View 加上點擊事件
    setOnErrorViewClickListener(v -> loadStoreInfo());

    ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
        viewBinding.storeImageViewPager.getLayoutParams();
    // The pager's aspect ratio is replaced only when the helper gives a non-empty ratio; otherwise
    // the layout's own ratio stays.
    if (!TextUtils.isEmpty(imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio())) {
      params.dimensionRatio = imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio();
    }

    // 設定 Placeholder
    viewBinding.storeBrandImage.setBackgroundColor(AppManager.getInstance().getColor(
        "image_placeholder"));
    viewBinding.secondBack.setImageResource(
        AppManager.getInstance().getMipmapId("btn_nav_back_transparent_n"));

    // Posted so that the height is read after layout; until then pagerHeight stays 0.
    viewBinding.storeImageViewPager.post(() ->
        pagerHeight = viewBinding.storeImageViewPager.getHeight());

    viewBinding.storeScrollView.setOnScrollChangeListener(
        (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
      // A fast jump past the pager still sets 1. For example, 500 to 700 px on a 600 px pager
      // gives 1; beyond the pager the alpha is not updated.
      if (pagerHeight == 0 || (scrollY > pagerHeight && oldScrollY >= pagerHeight)) {
        return;
      }
      // Alpha is scroll position over pager height, capped at 1. For example, a 600 px pager
      // scrolled to 300 gives 0.5, and 800 gives 1.
      float alpha = (float) Math.min(scrollY, pagerHeight) / (float) pagerHeight;
      viewBinding.navBar.getRoot().setAlpha(alpha);
      // The status bar is tinted only when status bar padding is disabled and on API 23 or above.
      // It uses the nav bar color at the same alpha.
      if (!AppManager.getInstance().getLocalConfigHelper()
          .isParallaxImageDetailStatusBarPaddingEnabled()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          int color = ContextCompat.getColor(
              mContext, AppManager.getInstance().getColorId(
                  "common_navigation_bar_background"));
          getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
        }
      }
    });

    // 初始化 View Binding
    brandBinding = StoreDetailTitleBinding.inflate(getLayoutInflater(),
        viewBinding.storeContentView, false);
    // The three bindings below are inflated with storeContentView only for layout params and are
    // not attached; setupContentViews adds them.
    brandBinding.title.setTextColor(AppManager.getInstance()
        .getColor("common_detail_content_foreground_main_text"));

    contactBinding = StoreDetailContactInfoBinding.inflate(getLayoutInflater(),
        viewBinding.storeContentView, false);
    contactBinding.tel.setTextColor(AppManager.getInstance()
        .getColor("common_detail_content_background_second_text"));
    contactBinding.address.setTextColor(AppManager.getInstance()
        .getColor("common_detail_content_background_second_text"));
    contactBinding.email.setTextColor(AppManager.getInstance()
        .getColor("common_detail_content_background_second_text"));

    htmlBinding = StoreDetailContentBinding.inflate(getLayoutInflater(),
        viewBinding.storeContentView, false);
    htmlBinding.content.setBackgroundColor(AppManager.getInstance().getColor(
        "html_background"));

    // A single-brand app hides the brand image. Otherwise the title width is screen width minus
    // image size minus the container's right margin, for example 1080 - 144 - 24 = 912 px.
    if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
      // 隱藏品牌圖片
      viewBinding.brandImageContainer.setVisibility(View.GONE);
    } else {
      // 計算標題寬度
      int width = ScreenUtils.getScreenWidth((Activity) mContext)
          - mContext.getResources()
              .getDimensionPixelSize(StoreDimenIds.store_detail_brand_image_size)
          - ((ViewGroup.MarginLayoutParams) viewBinding.brandImageContainer.getLayoutParams())
          .rightMargin;
      brandBinding.title.getLayoutParams().width = width;
    }

    // 檢查陰影效果設定
    String promotionShadowLevel = AppManager.getInstance().getLocalConfigHelper()
        .getFeatureImageShadowSettings();
    // Only the exact value "hide" turns both shadows off; any other value, null included, shows
    // both.
    if (TextUtils.equals(promotionShadowLevel, "hide")) {
      setShadowImageVisibility(false, false);
    } else {
      setShadowImageVisibility(true, true);
    }
  }

  /**
   * 初始化 Bottom Buttons Bar。
   */
  private void setupBottomBar() {
    // Keeps only the main buttons whose id is in StoreButtonIds' list.
    FormAdapter viewHolder = new FormAdapter();
    // 只保留門店模組支援的按鈕
    List<ButtonBean> buttonList =
        Stream
            .of(
                buttonHelper.getStoreDetail().getMain_button()
            )
            .filter(item -> StoreButtonIds.getButtonIdList().contains(item.getButton_id()))
            .toList();
    viewHolder.addItem(
        new BottomButtonsBar.Builder(mContext)
            .setDataList(buttonList)
            .setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    AppManager.getInstance()
                        .getColorId("common_btn_background_tabbar_background")))
            .setItemTitleTextColor(
                ContextCompat.getColor(
                    mContext,
                    AppManager.getInstance()
                        .getColorId("common_btn_background_tabbar_text")))
            .setClickListener(
                item -> {
                  // Before loading ends storeInfo is null. A missing brand becomes an empty
                  // BrandInformationBean, while storeInfo is passed on, possibly null.
                  BrandInformationBean info = storeInfo == null ? null : brandInfoMap.get(storeInfo.getBrand_id());
                  if (info == null) {
                    info = new BrandInformationBean();
                  }
                  StoreButtonHelper.handleButtonClick(
                      mContext,
                      item,
                      storeInfo,
                      info,
                      new StandardStyleStoreDetailLoadListener(this)
                  );
                })
            .build());

    viewBinding.bottomButtonsBar.setAdapter(viewHolder);
  }

  protected void loadBrandImage(BrandInformationBean brandInfo) {
    // Skipped when the brand is null or the local config hides store brand images. The small
    // feature image URL is logged at debug level and then loaded as a round image.
    if (brandInfo != null && !AppManager.getInstance().getLocalConfigHelper()
        .getStoreBrandImageHidden()) {
      Timber.d(brandInfo.getFeature_image_small().getUrl());
      ImageHelper.loadRoundImage(
          mContext, viewBinding.storeBrandImage, brandInfo.getFeature_image_small().getUrl(), true);
    }
  }

  protected void bindAll(BrandInformationBean brandInfo, StoreInformationBean info) {
    // Each step checks its own argument for null, so a missing brand skips only the brand image.
    loadBrandImage(brandInfo);
    bindImages(info);
    bindTitle(info);
    bindContactInfo(info);
    bindContent(info);
  }

  protected void bindContactInfo(StoreInformationBean info) {
    // Unlike the simple screen, the block is made visible again when any field is present, so a
    // reload with contact data reverses an earlier GONE.
    if (info != null) {
      if (TextUtils.isEmpty(info.getTel())
          && TextUtils.isEmpty(info.getAddress()) && TextUtils.isEmpty(info.getEmail())) {
        contactBinding.getRoot().setVisibility(View.GONE);
      } else {
        contactBinding.getRoot().setVisibility(View.VISIBLE);
        contactBinding.tel.setText(info.getTel());
        contactBinding.address.setText(info.getAddress());
        contactBinding.email.setText(info.getEmail());
      }
    }
  }

  /**
   * 透過 StoreInfoGetter 取得門店資料。
   */
  protected void loadStoreInfo() {
    // 將請求用的參數包成 List
    List<Integer> idList = new ArrayList<>();
    idList.add(storeId);

    // The first flag is cleared before every request, including retries from the error view.
    StoreInfoCache.getInstance().setCacheFlags(false, true);
    // 透過載入器請求伺服器資料
    storeInfoGetter.getStoreInformation(idList, "all");
  }

  protected void bindContent(StoreInformationBean info) {
    if (info != null) {
      // Empty or null HTML hides the container; otherwise it is shown and loaded into the web
      // view.
      if (!TextUtils.isEmpty(info.getContent())) {
        htmlBinding.getRoot().setVisibility(View.VISIBLE);
        AndroidUtils.loadHtml(mContext, htmlBinding.content, info.getContent());
      } else {
        htmlBinding.getRoot().setVisibility(View.GONE);
      }
    }
  }

  /**
   * Lists the brand title, then contact info, then HTML content. The integers 102, 101 and 102 are
   * passed to ContentViewBean as they are.
   */
  protected void setupContentViews() {
    List<ContentViewBean> beanList = new ArrayList<>();

    beanList.add(new ContentViewBean(brandBinding.getRoot(),
        102));
    beanList.add(
        new ContentViewBean(contactBinding.getRoot(), 101));
    beanList.add(new ContentViewBean(htmlBinding.getRoot(),
        102));

    viewBinding.storeContentView.setContentViewList(beanList);
    viewBinding.storeContentView.build();
  }

  /**
   * The only place the success callback stores the store, so an override can change or add to what
   * is kept.
   */
  protected void setStoreInfo(StoreInformationBean ib) {
    this.storeInfo = ib;
  }

  protected void checkLoadComplete() {
    // Called after each loader ends; only the last one to finish, leaving the list empty, triggers
    // binding.
    if (pendingLoaders.isEmpty()) {
      if (storeInfo != null) {
        // Null when there is no brand provider or it returned nothing for this id; loadBrandImage
        // then skips.
        brandInfo = brandInfoMap.get(storeInfo.getBrand_id());

        bindAll(brandInfo, storeInfo);

        setupContentViews();
      }

      // The dialog is dismissed whenever the list empties, even when no store was found.
      dismissProgressDialog();
    }
  }

  protected void bindTitle(StoreInformationBean info) {
    // The nav bar title and the brand title both show the store title.
    if (info != null) {
      setNavTitleText(info.getTitle());

      brandBinding.title.setText(info.getTitle());
    }
  }
}
