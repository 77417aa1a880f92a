/*
 * Gives every screen one setup order in onCreate and a shared toolkit after it: navigation-bar
 * helpers, one progress dialog, empty and error overlays tracked by one page-status field, and
 * providers resolved lazily through ARouter. A subclass supplies a layout id or a view-binding
 * root, then hands its view model to observeDefaultLiveData so that loading, view status, alerts
 * and login checks from the model drive these helpers. The bar and shadow views are looked up once
 * at creation, while the empty and error containers are looked up again on every status change.
 * Theme colors, images and strings all come from AppManager by name.
 */
package com.ixvovo.mmrmbase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseDebugInfoDialogContentHandler;
import com.ixvovo.mmrmbase.helper.ProgressDialogHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;

import app.helper.AndroidUtils;
import debugtool.ui.DebugActionSheet;
import debugtool.ui.DebugInfoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens built from getContentView(), the activity counterpart of BaseFragment. After
 * the content view is set it binds ButterKnife, injects ARouter fields and looks up the parts of
 * the base layout that the screen's layout includes: the navigation bar (view_nav_bar), the
 * shadow, empty and error views. A layout may omit any of them, so every lookup is null-checked.
 */
public abstract class BaseActivity extends AppCompatActivity implements DefaultLiveDataObserver {
    /**
     * Set to this in onCreate; used as the Context for new views, dialogs and LoginChecker calls.
     */
    public Context mContext;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Each provider field stays null until its getter first resolves it through ARouter.
     */
    private BaseBrandInfoProvider mBrandInfoProvider;
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;
    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;
    private BaseVoucherInfoProvider mVoucherInfoProvider;
    private BasePointInfoProvider mPointInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;
    private BaseStoreProvider mStoreProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;

    /**
     * Created on the first getViewModelProvider call, then reused for the life of the activity.
     */
    private ViewModelProvider mViewModelProvider;

    /**
     * Last non-empty name passed to setGACurrentScreen; null until then.
     */
    private String mGACurrentScreenName;

    /**
     * Obtained at the end of onCreate and null before that, which is why show and dismiss check
     * it.
     */
    private Dialog mProgressDialog;

    /**
     * Found by initNavigationBar; when the layout has no nav_bar, this and the other nav fields
     * stay null and the nav setters do nothing.
     */
    private ViewGroup mNavBar;
    private ImageView mNavBackButton;
    private TextView mNavTitleText;
    private LinearLayout mNavLeftContainer;
    private LinearLayout mNavRightContainer;

    /**
     * Found by initShadowImageView; either may be null independently.
     */
    private ImageView mUpShadowImage;
    private ImageView mDownShadowImage;

    /**
     * Read when the view is tapped, not when it is shown, so a listener set after showing still
     * takes effect.
     */
    private View.OnClickListener mErrorViewClickListener;
    private View.OnClickListener mEmptyViewClickListener;

    /**
     * mPageStatus starts at 0, which is PAGE_STATUS_NORMAL. Empty and error share this one field.
     */
    private final int PAGE_STATUS_EMPTY = 2;
    private final int PAGE_STATUS_ERROR = 3;
    private final int PAGE_STATUS_NORMAL = 0;

    /**
     * Reports the last status set, not what is on screen: setErrorStatus(true) followed by
     * setEmptyStatus(true) leaves both views visible while isErrorStatus returns false.
     * observeDefaultLiveData hides one overlay before showing the other.
     */
    private int mPageStatus;

    /**
     * When true, a tap on the empty view hides it after the custom listener runs; only the
     * two-argument setter changes it.
     */
    private boolean mEmptyViewAutoDismiss;

    /**
     * Same rule as mEmptyViewAutoDismiss, for the error view.
     */
    private boolean mErrorViewAutoDismiss;

    /**
     * Layout resource inflated when getContentViewWithViewBinding returns null.
     */
    protected abstract int getContentView();

    /**
     * A screen built with a view binding returns its inflated root here; it then replaces the
     * layout of getContentView().
     */
    protected View getContentViewWithViewBinding() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A non-null view-binding root takes precedence; otherwise the layout id is inflated.
        View boundView = getContentViewWithViewBinding();
        if (boundView != null) {
            setContentView(boundView);
        } else {
            setContentView(getContentView());
        }
        // Binding, injection and the init* lookups all search the inflated hierarchy, so they have
        // to follow setContentView.
        mUnbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initNavigationBar();
        initShadowImageView();
        initAnotherStateView();
        // Fetched last: until this line mProgressDialog is null, so showProgressDialog does
        // nothing during the earlier init steps.
        mProgressDialog = ProgressDialogHelper.getInstance().getProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Null only if onCreate ended before the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Continues to the target of a login check once the member portal reports a login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginChecker.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * A notification tapped while the app is open comes back to the screen on top (CLEAR_TOP,
     * SINGLE_TOP): its link opens from here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // While the link's target loads, the shared progress dialog is shown, then dismissed when
        // loading finishes.
        AppManager.getInstance().handleIntent(this, intent, new SchemeHelper.SchemeLoadListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The back button closes the screen the way the system back key does.
     */
    protected void initNavigationBar() {
        mNavBar = findViewById(IdResources.nav_bar);
        if (mNavBar == null) {
            // Leaves every nav field null, so the nav setters and add methods below become no-ops.
            return;
        }
        mNavBar.setBackgroundColor(AppManager.getInstance().getColor("common_navigation_bar_background"));
        mNavBackButton = mNavBar.findViewById(IdResources.btn_back);
        mNavTitleText = mNavBar.findViewById(IdResources.tv_title);
        mNavLeftContainer = mNavBar.findViewById(IdResources.btn_left_container);
        mNavRightContainer = mNavBar.findViewById(IdResources.btn_right_container);
        if (mNavBackButton != null) {
            mNavBackButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_std_n"));
            // Goes through onBackPressed, so a subclass that overrides it changes this button's
            // behavior too.
            mNavBackButton.setOnClickListener(view -> onBackPressed());
        }
        if (mNavTitleText != null) {
            mNavTitleText.setTextColor(AppManager.getInstance().getColor("foreground_text_main"));
        }
    }

    protected void initShadowImageView() {
        mUpShadowImage = findViewById(IdResources.shadow_image_up);
        mDownShadowImage = findViewById(IdResources.shadow_image_down);
        // Each shadow is themed only when its view exists.
        if (mUpShadowImage != null)
            mUpShadowImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_shadow_up_n"));
        if (mDownShadowImage != null)
            mDownShadowImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_shadow_down_n"));
    }

    /**
     * Tints the empty and error containers with the main background color. Layouts without them
     * are left unchanged.
     */
    protected void initAnotherStateView() {
        final View container = findViewById(IdResources.empty_container);
        final View errorContainer = findViewById(IdResources.network_error_container);
        if (container != null) {
            container.setBackgroundColor(AppManager.getInstance().getColor("background_main"));
            final TextView textView = container.findViewById(IdResources.empty_text);
            if (textView != null) {
                // Default empty text; setEmptyViewContent can replace it later.
                textView.setText(AppManager.getInstance().getStringId("g_e_no_data_retry"));
            }
        }
        if (errorContainer != null) {
            errorContainer.setBackgroundColor(AppManager.getInstance().getColor("background_main"));
        }
    }

    //region navigation bar

    public ViewGroup getNavLeftContainer() {
        // Null when the layout has no nav bar or no left container.
        return mNavLeftContainer;
    }

    public ViewGroup getNavRightContainer() {
        return mNavRightContainer;
    }

    public void setNavTitleText(String title) {
        if (mNavTitleText != null) {
            mNavTitleText.setText(title);
        }
    }

    public void setNavTitleText(int titleResId) {
        // Resolves the string resource, then delegates to the String overload and its null check.
        setNavTitleText(getString(titleResId));
    }

    public void setNavTitleTextColor(int color) {
        if (mNavTitleText != null) {
            mNavTitleText.setTextColor(color);
        }
    }

    public void setNavBarBackgroundColor(int color) {
        if (mNavBar != null) {
            mNavBar.setBackgroundColor(color);
        }
    }

    public void setNavBackVisibility(boolean visible) {
        if (mNavBackButton != null) {
            // GONE removes the button from the layout instead of keeping its space.
            mNavBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavRightButtonContainerVisibility(boolean visible) {
        if (mNavRightContainer != null) {
            mNavRightContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds a text button at the right end of the navigation bar.
     */
    public void addNavRightButton(String text, View.OnClickListener listener) {
        if (mNavRightContainer == null) {
            return;
        }
        // Each call appends another button; nothing here removes earlier ones, so two calls leave
        // two buttons.
        TextView button = new TextView(mContext);
        // Horizontal padding only, unlike image buttons; MATCH_PARENT height below makes the tap
        // area as tall as the container.
        int padding = getResources().getDimensionPixelSize(DimenRes.common_padding_12);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(android.view.Gravity.CENTER);
        button.setText(text);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.s));
        button.setTextColor(AppManager.getInstance().getColor("foreground_text_main"));
        button.setOnClickListener(listener);
        mNavRightContainer.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds an image button at the right end of the navigation bar.
     */
    public void addNavRightButton(int resourceID, View.OnClickListener listener) {
        if (mNavRightContainer == null) {
            return;
        }
        // Added with the container's default layout params, unlike the text variant.
        mNavRightContainer.addView(createNavImageButton(resourceID, listener));
    }

    /**
     * Adds an image button on the left, after the back button.
     */
    public void addNavLeftButtonImage(int resourceID, View.OnClickListener listener) {
        if (mNavLeftContainer == null) {
            return;
        }
        mNavLeftContainer.addView(createNavImageButton(resourceID, listener));
    }

    /**
     * Shared builder for left and right image buttons, with common_padding_12 on all four sides.
     */
    private ImageView createNavImageButton(int resourceID, View.OnClickListener listener) {
        ImageView button = new ImageView(mContext);
        button.setImageResource(resourceID);
        int padding = getResources().getDimensionPixelSize(DimenRes.common_padding_12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Lets the content run under a transparent status bar and navigation bar; the bar keeps its
     * buttons and title, moved down by the status bar height.
     */
    public void setNavTransparent() {
        drawUnderStatusBar();
        if (mNavBar != null) {
            mNavBar.setBackgroundColor(Color.TRANSPARENT);
            // Top padding keeps the bar's content below the status bar; the other three sides are
            // set to zero.
            mNavBar.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
            ViewGroup.LayoutParams params = mNavBar.getLayoutParams();
            // Only a fixed positive height grows: WRAP_CONTENT and MATCH_PARENT are negative
            // constants and are left alone. Example: a 56-pixel bar with a 24-pixel status bar
            // becomes 80 pixels tall, so its visible part keeps its height under the padding.
            if (params != null && params.height > 0) {
                params.height += Utility.getStatusBarHeight(mContext);
                mNavBar.setLayoutParams(params);
            }
        }
    }

    /**
     * For screens with their own bar over a header image: the status bar turns transparent with
     * light text, the bar container moves below it, and the bar itself gets the navigation bar
     * color so that the screen can fade it in while scrolling.
     */
    public void setTransparentNavigationAndStatusTextColor(View navContainer, View navBar) {
        drawUnderStatusBar();
        if (navContainer != null) {
            // Only the top padding is replaced; the other sides keep their current values, unlike
            // setNavTransparent, which zeroes them.
            navContainer.setPadding(navContainer.getPaddingLeft(), Utility.getStatusBarHeight(mContext),
                    navContainer.getPaddingRight(), navContainer.getPaddingBottom());
        }
        if (navBar != null) {
            // The bar gets the themed bar color even though the status bar is transparent.
            navBar.setBackgroundColor(AppManager.getInstance().getColor("common_navigation_bar_background"));
        }
    }

    private void drawUnderStatusBar() {
        Window window = getWindow();
        // From Lollipop on, the status bar color is set to transparent directly; older versions
        // only get the layout flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // LAYOUT_FULLSCREEN lets content extend under the status bar and LAYOUT_STABLE keeps the
        // insets steady when system bars change. This call replaces any system UI flags set
        // earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void setShadowImageVisibility(boolean isTopShow, boolean isDownShow) {
        // Each flag controls its own shadow; a shadow missing from the layout is ignored.
        if (mUpShadowImage != null) {
            mUpShadowImage.setVisibility(isTopShow ? View.VISIBLE : View.GONE);
        }
        if (mDownShadowImage != null) {
            mDownShadowImage.setVisibility(isDownShow ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region progress, empty and error states

    /**
     * The check on isShowing keeps repeated calls from stacking show requests.
     */
    public void showProgressDialog() {
        // Does nothing when AndroidUtils reports the activity destroyed or before onCreate has
        // fetched the dialog.
        if (!AndroidUtils.isActivityDestroyed(this) && mProgressDialog != null) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        if (!AndroidUtils.isActivityDestroyed(this) && mProgressDialog != null) {
            // Dismisses only a showing dialog, so an extra dismiss call does nothing.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    public boolean isEmptyStatus() {
        return mPageStatus == PAGE_STATUS_EMPTY;
    }

    public boolean isErrorStatus() {
        return mPageStatus == PAGE_STATUS_ERROR;
    }

    /**
     * Clearing either status sets NORMAL even if the other view is still visible.
     */
    public void setEmptyStatus(boolean isEmpty) {
        // The container is looked up on each call; without it, mPageStatus still changes.
        View emptyView = findViewById(IdResources.empty_container);
        if (isEmpty) {
            mPageStatus = PAGE_STATUS_EMPTY;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                // The custom listener runs first. The view then hides itself if auto-dismiss was
                // requested.
                emptyView.setOnClickListener(view -> {
                    if (mEmptyViewClickListener != null) {
                        mEmptyViewClickListener.onClick(view);
                    }
                    if (mEmptyViewAutoDismiss) {
                        // Called with false, this only hides the view and resets the status; the
                        // click listener set above stays on the view.
                        setEmptyStatus(false);
                    }
                });
            }
        } else {
            mPageStatus = PAGE_STATUS_NORMAL;
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The icon takes an image resource id; the text or the icon is skipped when the layout lacks
     * its view.
     */
    public void setEmptyViewContent(int resId, String text) {
        final View emptyView = findViewById(IdResources.empty_container);
        if (emptyView != null) {
            final TextView textView = emptyView.findViewById(IdResources.empty_text);
            final ImageView imageView = emptyView.findViewById(IdResources.empty_icon);
            if (textView != null) {
                textView.setText(text);
            }
            if (imageView != null) {
                imageView.setImageResource(resId);
            }
        }
    }

    public void setErrorStatus(boolean isError) {
        // The error container is looked up on each call, like the empty container in
        // setEmptyStatus.
        View errorView = findViewById(IdResources.network_error_container);
        if (isError) {
            mPageStatus = PAGE_STATUS_ERROR;
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                TextView textView = errorView.findViewById(IdResources.network_error_text);
                // Offline shows the connect message; online shows the generic network message.
                if (textView != null) {
                    if (!AndroidUtils.isNetworkAvailable(mContext)) {
                        textView.setText(AppManager.getInstance().getStringId("g_e_connect_retry"));
                    } else {
                        textView.setText(AppManager.getInstance().getStringId("g_e_network_retry"));
                    }
                }
                // Same order as the empty view: the custom listener first, then the optional
                // auto-dismiss.
                errorView.setOnClickListener(view -> {
                    if (mErrorViewClickListener != null) {
                        mErrorViewClickListener.onClick(view);
                    }
                    if (mErrorViewAutoDismiss) {
                        setErrorStatus(false);
                    }
                });
            }
        } else {
            mPageStatus = PAGE_STATUS_NORMAL;
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        // Keeps the current auto-dismiss flag, which starts as false.
        mEmptyViewClickListener = listener;
    }

    public void setOnEmptyViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mEmptyViewClickListener = listener;
        mEmptyViewAutoDismiss = autoDismiss;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener) {
        // Keeps the current auto-dismiss flag, which starts as false.
        mErrorViewClickListener = listener;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mErrorViewClickListener = listener;
        mErrorViewAutoDismiss = autoDismiss;
    }

    //endregion

    //region view models

    public ViewModelProvider getViewModelProvider() {
        // Built with the application's AndroidViewModelFactory, so AndroidViewModel subclasses
        // receive the Application; models are scoped to this activity.
        if (mViewModelProvider == null) {
            mViewModelProvider = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()));
        }
        return mViewModelProvider;
    }

    /**
     * Loading shows the progress dialog; view status 1 shows the empty view and 2 the error view;
     * alerts open the request-failure dialog; login checks go through LoginChecker.
     */
    @Override
    public void observeDefaultLiveData(BaseViewModel viewModel) {
        viewModel.getLoadingState().observe(this, state -> {
            // Only state 1 shows the dialog; null, 0 or any other value dismisses it.
            if (state != null && state == 1) {
                showProgressDialog();
            } else {
                dismissProgressDialog();
            }
        });
        viewModel.getViewStatus().observe(this, status -> {
            if (status == null) {
                return;
            }
            // The other overlay is cleared first so that mPageStatus ends on the one shown. Any
            // status other than EMPTY or ERROR clears both, leaving NORMAL: setEmptyStatus(false)
            // and setErrorStatus(false) each set it.
            if (status == MMRMVMViewStatusEnum.EMPTY) {
                setErrorStatus(false);
                setEmptyStatus(true);
            } else {
                setEmptyStatus(false);
                setErrorStatus(status == MMRMVMViewStatusEnum.ERROR);
            }
        });
        // Both alert streams share one handler, which skips null content.
        viewModel.getAlertMessage().observe(this, event -> showAlertMessage(event.getContentIfNotHandled()));
        viewModel.getSecondaryAlertMessage().observe(this, event -> showAlertMessage(event.getContentIfNotHandled()));
        viewModel.getLoginCheck().observe(this, event -> {
            com.ixvovo.mmrmbase.model.local.LoginCheckData data = event.getContentIfNotHandled();
            // Content already taken from the event comes back null and is skipped.
            if (data != null) {
                LoginChecker.loginCheck(mContext, data);
            }
        });
        viewModel.getLoginRetryCheck().observe(this, event -> {
            com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData data = event.getContentIfNotHandled();
            if (data != null) {
                // Only the listener carried by the retry data is passed on.
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, data.getListener());
            }
        });
    }

    private void showAlertMessage(com.ixvovo.mmrmbase.model.local.AlertMessage message) {
        // No dialog for a null message or when AndroidUtils reports the activity destroyed.
        if (message != null && !AndroidUtils.isActivityDestroyed(this)) {
            Utility.showRequestFailureDialog(mContext, message.isShowResponseMessage(), message.getMessage());
        }
    }

    //endregion

    //region analytics and debug

    public FirebaseAnalytics getFirebaseAnalytics() {
        // Fetched on each call rather than stored in a field.
        return FirebaseAnalytics.getInstance(this);
    }

    public String getGACurrentScreenName() {
        return mGACurrentScreenName;
    }

    public void setGACurrentScreen(String screenName) {
        // Null or empty names are ignored and the previous screen name is kept.
        if (!TextUtils.isEmpty(screenName)) {
            mGACurrentScreenName = screenName;
            getFirebaseAnalytics().setCurrentScreen(this, screenName, null);
        }
    }

    /**
     * Debug builds: a sheet with the device and build lines plus the lines of the handler named
     * by "debug_info_dialog_reflect"; its action button opens the debug action sheet.
     */
    public void showDebugInfoDialog() {
        BaseDebugInfoDialogContentHandler handler = null;
        try {
            // The class name comes from a string resource and the class is instantiated by
            // reflection through its no-argument constructor. Any failure, such as a missing class
            // or a failed cast, leaves handler null.
            handler = (BaseDebugInfoDialogContentHandler) Class.forName(
                    getString(StringResourceIds.debug_info_dialog_reflect)).newInstance();
        } catch (Exception e) {
            // No handler: the sheet shows the base lines only.
        }
        final BaseDebugInfoDialogContentHandler contentHandler = handler;
        // getDebugInfoList is called twice, once for the null check and once for the list itself.
        List<String> lines = contentHandler != null && contentHandler.getDebugInfoList() != null
                ? contentHandler.getDebugInfoList() : new ArrayList<>();
        DebugInfoDialog dialog = DebugInfoDialog.newInstance(BuildConfigManager.getVersionName(),
                BuildConfigManager.getBuildType(), lines);
        // The listener captures contentHandler, which is final for use inside the callbacks.
        dialog.setListener(new DebugInfoDialog.Callback() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }

            @Override
            public void onAction() {
                DebugActionSheet actionSheet = new DebugActionSheet(mContext);
                // Without a handler, buildDialog is skipped and the sheet is shown as it was
                // created.
                if (contentHandler != null) {
                    actionSheet.buildDialog(contentHandler.getBottomSheetViewList(mContext, actionSheet));
                }
                actionSheet.showSheet();
            }
        });
        // Tagged with the dialog's simple class name in the support fragment manager.
        dialog.show(getSupportFragmentManager(), DebugInfoDialog.class.getSimpleName());
    }

    //endregion

    //region providers

    /**
     * Each provider is resolved once through ARouter by the path in its provider_* string, then
     * kept for this activity.
     */
    protected BaseBrandInfoProvider getBrandInfoProvider() {
        // A null navigation result leaves the field null, so the lookup runs again on the next
        // call; the cast throws ClassCastException if the path resolves to another type.
        if (mBrandInfoProvider == null) {
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_brand))
                    .navigation();
        }
        return mBrandInfoProvider;
    }

    protected BaseCMSSearchProvider getCMSSearchProvider() {
        // Same lazy lookup as getBrandInfoProvider, with the CMS provider path.
        if (mCMSSearchProvider == null) {
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_cms))
                    .navigation();
        }
        return mCMSSearchProvider;
    }

    protected BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        // Same lazy lookup, with the coupon-activity provider path.
        if (mCouponActivityInfoProvider == null) {
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_couponactivity))
                    .navigation();
        }
        return mCouponActivityInfoProvider;
    }

    protected BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        // Same lazy lookup, with the my-coupon provider path.
        if (mMyCouponInfoProvider == null) {
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_mycoupon))
                    .navigation();
        }
        return mMyCouponInfoProvider;
    }

    protected BasePointActivityInfoProvider getPointActivityInfoProvider() {
        // Same lazy lookup, with the point-activity provider path.
        if (mPointActivityInfoProvider == null) {
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_pointactivity))
                    .navigation();
        }
        return mPointActivityInfoProvider;
    }

    protected BasePointInfoProvider getPointInfoProvider() {
        // Same lazy lookup, with the point provider path.
        if (mPointInfoProvider == null) {
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_point))
                    .navigation();
        }
        return mPointInfoProvider;
    }

    protected BaseStoreProvider getStoreProvider() {
        // Same lazy lookup, with the store provider path.
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_store))
                    .navigation();
        }
        return mStoreProvider;
    }

    /**
     * Stays null when no voucher provider path is configured.
     */
    protected BaseVoucherInfoProvider getVoucherInfoProvider() {
        // getString runs on every call while the field is null, once for the emptiness check and
        // again for the path.
        if (mVoucherInfoProvider == null && !TextUtils.isEmpty(getString(StringResourceIds.provider_voucher))) {
            mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_voucher))
                    .navigation();
        }
        return mVoucherInfoProvider;
    }

    //endregion
}
