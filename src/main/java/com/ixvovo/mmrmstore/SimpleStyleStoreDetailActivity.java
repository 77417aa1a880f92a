/*
 * Shows one store's details: it reads the store id from the launching intent, requests the store
 * through StoreInfoGetter, may then request its brand, and fills a contact block and an HTML block
 * inside ContentView, above a bar of store buttons. onCreate must run initViews, initData,
 * initInfoViews and loadStoreInfo in that order, because the request needs the getter and its
 * callback from initData, and binding needs the inflated views. Each loader puts its class name in
 * pendingLoaders while it runs. checkLoadComplete binds the views and dismisses the progress
 * dialog only when that list is empty.
 */
package com.ixvovo.mmrmstore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.LayoutRes;
import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.mmrmstore.buttonid.StoreButtonHelper;
import com.ixvovo.mmrmstore.buttonid.StoreButtonIds;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.helper.AndroidUtils;
import app.store.cache.StoreInfoCache;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 簡易門店地點資訊。
 */
public class SimpleStyleStoreDetailActivity extends BaseActivity {
  private ContentView contentView;
  private FormView bottomButtonsBar;
  private RelativeLayout contactInfoLayout;
  private TextView telView;
  private TextView addressView;
  private TextView emailView;
  private FrameLayout contentLayout;
  private WebView contentWebView;

  /**
   * Holds the class names of loaders still running: a name is added when a load starts and removed
   * when it ends. List.remove drops only the first equal entry, so two starts of the same loader
   * need two removals before the list empties.
   */
  private List<String> pendingLoaders = new ArrayList<>();
  /**
   * Brand data keyed by brand id. The brand provider callback fills it, and the bottom bar click
   * handler reads it.
   */
  private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
  private StoreInformationBean storeInfo;
  /**
   * Stays 0 when the intent carries no extras, and the request then asks for store id 0.
   */
  private int storeId;
  private StoreInfoGetter storeInfoGetter;
  private ButtonHelper buttonHelper;

  @Override
  protected int getContentView() {
    return LayoutRes.store_activity_simple_style_store_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initViews();
    initData();
    initInfoViews();
    loadStoreInfo();
  }

  /**
   * 初始化裝載 View 的容器。
   */
  private void initViews() {
    contentView = findViewById(ResourceIds.store_content_view);
    bottomButtonsBar = findViewById(ResourceIds.bottom_buttons_bar);
  }

  /**
   * 初始化資料。
   */
  private void initData() {
    Intent intent = getIntent();
    if (intent != null && intent.getExtras() != null) {
      storeId =
          intent.getExtras()
              .getInt("simple_style_store_detail_store_id");
    }

    buttonHelper = AppManager.getInstance().createButtonHelper();

    storeInfoGetter = new StoreInfoGetter(mContext);
    storeInfoGetter.setStoreInfoGetterCallback(
        new StoreInfoGetterCallback() {
          @Override
          public void onRequestSuccess(List<StoreInformationBean> datas) {
            // The response may hold several stores. Only the first whose id equals storeId is
            // used; if none matches, the screen shows its error state.
            Stream.of(datas)
                .filter(item -> item.getStore_id() == storeId)
                .findFirst()
                .ifPresentOrElse(
                    item -> {
                      setErrorStatus(false);
                      storeInfo = item;
                      StoreModuleEventHelper.getInstance().openStoreDetail(storeInfo);

                      List<Integer> brandInfoIds = new ArrayList<>();
                      brandInfoIds.add(item.getBrand_id());
                      // With no brand provider, no brand entry is queued and brandInfoMap stays
                      // empty, so completion depends only on the store loader.
                      if (getBrandInfoProvider() != null) {
                        // 將 Brand Info Getter 的完成狀態放到 pendingLoaders
                        pendingLoaders.add(getBrandInfoProvider().getClass().getName());
                        getBrandInfoProvider()
                            .getBrandInformation(
                                brandInfoIds,
                                brandInfos -> {
                                  brandInfoMap
                                      .putAll(brandInfos);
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
            // pendingLoaders is not touched here; only onFinishLoad removes the store loader's
            // entry.
            Utility.showRequestFailureDialog(mContext, needRetry, errorMsg);
            setErrorStatus(true);
          }

          @Override
          public void onStartLoad() {
            showProgressDialog();
            // The getter's class name is its key in pendingLoaders, so the same string must be
            // used to remove it.
            pendingLoaders.add(storeInfoGetter.getClass().getName());
          }

          @Override
          public void onFinishLoad() {
            // Sets the first cache flag back to true after loadStoreInfo cleared it before the
            // request.
            StoreInfoCache.getInstance().setCacheFlags(true, true);
            // 將 Store Info Getter 從 pendingLoaders 移除
            pendingLoaders.remove(storeInfoGetter.getClass().getName());
            // 檢查所有資源載入是否完成
            checkLoadComplete();
          }
        });
  }

  /**
   * 初始化欲放到 ContentView 中的內容（以 View 方式編寫與處理）。
   */
  private void initInfoViews() {
    // 為 Error View 加上點擊事件
    setOnErrorViewClickListener(v -> loadStoreInfo());

    // The view is inflated with contentView only for layout params (attachToRoot is false). It is
    // placed on screen later by setupContentViews.
    contactInfoLayout =
        (RelativeLayout)
            LayoutInflater.from(mContext)
                .inflate(LayoutRes.store_view_store_detail_contact_info, contentView, false);

    telView = contactInfoLayout.findViewById(ResourceIds.store_detail_tel);
    addressView = contactInfoLayout.findViewById(ResourceIds.store_detail_address);
    emailView = contactInfoLayout.findViewById(ResourceIds.store_detail_email);

    telView.setTextColor(AppManager.getInstance()
        .getColor("common_detail_content_background_second_text"));
    addressView.setTextColor(AppManager.getInstance()
        .getColor("common_detail_content_background_second_text"));
    emailView.setTextColor(AppManager.getInstance()
        .getColor("common_detail_content_background_second_text"));

    contentLayout =
        (FrameLayout)
            LayoutInflater.from(mContext)
                .inflate(LayoutRes.store_view_store_detail_content, contentView, false);
    contentWebView = contentLayout.findViewById(ResourceIds.store_detail_content);
    contentLayout.setBackgroundColor(AppManager.getInstance().getColor("html_background"));

    // Reads buttonHelper, so initData must already have run.
    setupBottomBar();
  }

  /**
   * 透過 StoreInfoGetter 取得門店資料。
   */
  private void loadStoreInfo() {
    // 將請求用的參數包成 List
    List<Integer> idList = new ArrayList<>();
    idList.add(storeId);

    // The first flag is cleared before every request, including retries from the error view.
    StoreInfoCache.getInstance().setCacheFlags(false, true);
    // 透過載入器請求伺服器資料
    storeInfoGetter.getStoreInformation(idList, "all");
  }

  /**
   * 初始化 Bottom Buttons Bar。
   */
  private void setupBottomBar() {
    // Main buttons whose id is not in StoreButtonIds' list are dropped. For example, buttons with
    // ids A and B, where only A is listed, give a one-button bar.
    FormAdapter formAdapter = new FormAdapter();
    // 只保留門店模組支援的按鈕
    List<ButtonBean> buttonList =
        Stream
            .of(buttonHelper.getStoreDetail()
                .getMain_button())
            .filter(item -> StoreButtonIds.getButtonIdList().contains(item.getButton_id()))
            .toList();
    formAdapter.addItem(
        new BottomButtonsBar.Builder(mContext)
            .setDataList(buttonList)
            .setBackgroundColor(
                ContextCompat.getColor(
                    mContext, AppManager.getInstance()
                        .getColorId("common_btn_background_tabbar_background")))
            .setItemTitleTextColor(
                ContextCompat.getColor(
                    mContext, AppManager.getInstance()
                        .getColorId("common_btn_background_tabbar_text")))
            .setClickListener(
                item -> {
                  // A click before loading ends finds storeInfo null and skips the lookup. A
                  // missing brand becomes an empty BrandInformationBean, but storeInfo is passed
                  // on as it is, possibly null.
                  BrandInformationBean info = storeInfo == null ? null : brandInfoMap.get(storeInfo.getBrand_id());
                  if (info == null) {
                    info = new BrandInformationBean();
                  }
                  StoreButtonHelper.handleButtonClick(
                      mContext, item, storeInfo, info,
                      new SimpleStyleProgressListener(this));
                })
            .build());
    bottomButtonsBar.setAdapter(formAdapter);
  }

  /**
   * 將已初始化完成的內容放至 ContentView 的容器中。
   */
  private void setupContentViews() {
    List<ContentViewBean> beanList = new ArrayList<>();
    // The integers 101 and 102 are passed to ContentViewBean as they are. The contact block is
    // listed before the content block.
    beanList.add(
        new ContentViewBean(contactInfoLayout, 101));
    beanList.add(
        new ContentViewBean(contentLayout, 102));
    contentView.setContentViewList(beanList);
    contentView.build();
  }

  private void bindStoreInfo() {
    // Reached only from checkLoadComplete, and only when storeInfo is non-null.
    setNavTitleText(storeInfo.getTitle());

    // The contact block is hidden only when all three fields are empty. Otherwise all three texts
    // are set, empty ones included.
    if (TextUtils.isEmpty(storeInfo.getTel())
        && TextUtils.isEmpty(storeInfo.getAddress())
        && TextUtils.isEmpty(storeInfo.getEmail())) {
      contactInfoLayout.setVisibility(View.GONE);
    } else {
      telView.setText(storeInfo.getTel());
      addressView.setText(storeInfo.getAddress());
      emailView.setText(storeInfo.getEmail());
    }

    // Empty or null HTML hides the whole content container instead of loading a blank page.
    if (!TextUtils.isEmpty(storeInfo.getContent())) {
      AndroidUtils.loadHtml(mContext, contentWebView, storeInfo.getContent());
    } else {
      contentLayout.setVisibility(View.GONE);
    }
  }

  private void checkLoadComplete() {
    // Called after each loader ends. While any entry remains it does nothing, so only the last
    // loader to finish triggers binding.
    if (pendingLoaders.isEmpty()) {
      // If no matching store has been set, only the progress dialog is dismissed and the content
      // views are not built.
      if (storeInfo != null) {
        bindStoreInfo();
        setupContentViews();
      }
      dismissProgressDialog();
    }
  }
}
