/*
 * Starts the app once the notification permission check calls back. If the intent could not be
 * read or AppManager reports the default config, the app exits. Otherwise it clears the API cache
 * and sends CMS search requests for home ads and, at most once per calendar day, for modal ads.
 * Each request type is added to pendingRequests when sent and removed in onRequestDone. When the
 * list is empty and no error is set, it opens the walkthrough if the configured walkthrough
 * version is newer than the stored one, and otherwise the home route, passing the ads and any deep
 * link. After a failure, tapping the splash image retries the home ad request.
 */
package com.ixvovo.mmrmbase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.CMSModalAdHelper;
import com.ixvovo.mmrmbase.helper.PermissionHelper;
import com.ixvovo.mmrmbase.helper.WalkthroughHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.prefs.WalkthroughPrefs;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.network.cache.APICacheMap;

import net.rentarex.RequestCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Entry point for App:
 * loads the CMS ads, then opens the walkthrough or the home page
 * when all network requests are done.
 */

public class SplashActivity extends BaseActivity {
    protected ImageView splashImage;
    protected TextView loadingText;
    /**
     * Holds the type string of each request in flight; navigation waits until the list is empty.
     */
    protected List<String> pendingRequests = new ArrayList<>();
    /**
     * Set only when reading the intent throws; onCreate then exits the app instead of loading.
     */
    private boolean intentParseFailed;
    private String deepLinkUrl;
    private List<CMSSearchListItemBean> homeAds = new ArrayList<>();
    /**
     * Filled from successful responses and serialized to JSON when the home route opens.
     */
    private List<CMSSearchListItemBean> modalAds = new ArrayList<>();

    @Override
    protected int getContentView() {
        return LayoutRes.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        readIntentLink();
        setupSplashView();
        PermissionHelper.getInstance().checkNotification(this, () -> {
            if (intentParseFailed || AppManager.getInstance().isDefaultConfig()) {
                // note: 重要資訊，若有讀取設定失敗關閉App。
                System.exit(0);
            } else {
                // 開始讀取
                APICacheMap.clearAllCache();
                showModalAdIfNeeded();
                requestCmsSearch("home_ad");
            }
        });
    }

    protected void bindViews() {
        splashImage = findViewById(IdResources.splash_image);
        loadingText = findViewById(IdResources.loading_text);
    }

    protected void readIntentLink() {
        try {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                // A "link" extra takes priority over the intent data URI. If neither is present,
                // deepLinkUrl stays null and is passed on as null.
                if (bundle != null && bundle.containsKey("link")) {
                    deepLinkUrl = bundle.getString("link");
                } else if (getIntent().getData() != null) {
                    deepLinkUrl = getIntent().getData().toString();
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
            // mark scheme reading failed.
            intentParseFailed = true;
        }
    }

    protected void setupSplashView() {
        splashImage.setImageResource(AppManager.getInstance().getMipmapId("bg_splash_bg_n_n"));
        loadingText.setText(AppManager.getInstance().getStringId("init_loading"));
        loadingText.setTextColor(AppManager.getInstance().getColor("splash_text"));
        splashImage.setOnClickListener(view -> {
            retryLoad();
        });
    }

    protected void retryLoad() {
        // Acts only after a failure. homeAds is cleared so the retried response is not appended to
        // earlier results. The modal ad is not requested again, so modalAds keeps what it already
        // holds.
        if (isErrorStatus()) {
            setErrorStatus(false);
            homeAds.clear();
            requestCmsSearch("home_ad");
        }
    }

    @Override
    public void setErrorStatus(boolean errorStatus) {
        super.setErrorStatus(errorStatus);
        if (errorStatus) {
            loadingText.setText(AppManager.getInstance().getStringId("init_retry"));
        } else {
            loadingText.setText(AppManager.getInstance().getStringId("init_loading"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 15:
                // Request code 15: RESULT_OK goes on to the home page and RESULT_CANCELED closes
                // the splash. Any other result code leaves the splash open.
                if (resultCode == RESULT_OK) {
                    openHomePage();
                } else if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                break;
        }
    }

    protected void showModalAdIfNeeded() {
        Calendar cal = Calendar.getInstance();
        Calendar savedDate = CMSModalAdHelper.getModalAdCheckDateCalendar(mContext);
        // note: Modal Ad 判斷，當天只出現一次。
        if (savedDate == null || !Utility.isSameDay(cal, savedDate)) {
            requestCmsSearch("modal_ad");
        }
    }

    protected void requestCmsSearch(String type) {
        // Without a provider nothing is sent or tracked, so this call never leads to navigation.
        if (getCMSSearchProvider() == null) {
            return;
        }
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType(type);
        // The type is added before the call, so even a callback that arrives at once finds the
        // entry to remove.
        pendingRequests.add(type);
        getCMSSearchProvider().getCMSSearchListItemInformation(params, createSearchCallback(type));
    }

    private RequestCallback createSearchCallback(final String type) {
        return new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse result) {
                if (TextUtils.equals(type, "home_ad")) {
                    homeAds.addAll(result.getData());
                }
                if (TextUtils.equals(type, "modal_ad")) {
                    CMSModalAdHelper.setModalAdCheckDate(mContext);
                    modalAds.addAll(result.getData());
                }
            }

            @Override
            public void onRequestFailure(boolean isDomainError, String exceptionMessage, String responseData) {
                // A failure only sets the error flag. When the request completes,
                // onAllRequestsDone skips navigation while that flag is set.
                setErrorStatus(true);
                Timber.d(responseData);
            }

            @Override
            public void onRequestDone(String responseData) {
                // Removes one occurrence of the type. For example, with ["modal_ad", "home_ad"]
                // pending, finishing home_ad leaves ["modal_ad"], so navigation still waits.
                pendingRequests.remove(type);
                onAllRequestsDone();
            }
        };
    }

    private void onAllRequestsDone() {
        if (pendingRequests.isEmpty() && !isErrorStatus()) {
            Integer walkthroughVersion = AppManager.getInstance().getLocalConfigHelper().getWalkthroughVersion();
            // A null configured version always leads to the home page. For example, configured 3
            // with stored 2 opens the walkthrough, and 2 with 2 opens home.
            if (walkthroughVersion != null && walkthroughVersion > WalkthroughPrefs.getVersion(mContext)) {
                WalkthroughHelper.getInstance().openWalkthroughPage(this);
            } else {
                openHomePage();
            }
        }
    }

    private void openHomePage() {
        String cmsListResult = new com.google.gson.Gson().toJson(homeAds);
        String modalAdResult = new com.google.gson.Gson().toJson(modalAds);
        ARouter.getInstance().build(getString(StringResourceIds.router_home_home))
                .withString("home_cms_list", cmsListResult)
                .withString("home_modal_ad", modalAdResult)
                .withString("home_scheme_url", deepLinkUrl)
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard result) {
                        // The splash finishes only after the home route has arrived.
                        finish();
                    }
                });
    }
}
