/*
 * Hosts a subclass-chosen layout and gives it shared page behaviour: the layout is inflated,
 * ButterKnife binds its views and ARouter injects fields, and then optional shadow images, the
 * root background and the empty and error containers are themed. Those containers are found by
 * fixed ids and may be absent. Subclasses switch between the normal, empty and error states
 * through setEmptyStatus and setErrorStatus; both states share one status field, so entering one
 * clears the other. Service providers are looked up lazily through ARouter paths held in string
 * resources and cached in fields. A non-cancelable progress dialog is built in onViewCreated, so
 * showing or dismissing it must come after that point.
 */
package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import app.helper.AndroidUtils;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.theme.mipmap.MipmapResource;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.wmacommonkit.widget.WidgetHelper;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; onViewCreated casts it to Activity, so the host is expected to be an
     * Activity.
     */
    public Context mContext;
    /**
     * Assigned only in onCreateView; every method that calls findViewById on it needs onCreateView
     * to have run first.
     */
    private View mRootView;
    /**
     * Created in onCreateView and released in onDestroyView, so each binding lasts for one view
     * lifetime.
     */
    private Unbinder mUnbinder;

    /**
     * brand service provider
     */
    private BaseBrandInfoProvider mBrandInfoProvider;

    /**
     * Like every provider field here, it stays null until its getter first resolves it through
     * ARouter; after that the getter returns the cached instance.
     */
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;

    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;

    private BaseVoucherInfoProvider mVoucherInfoProvider;

    private BasePointInfoProvider mPointInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;
    private BaseStoreProvider mStoreProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;

    /**
     * Built in onViewCreated with an empty message; showProgressDialog and dismissProgressDialog
     * use it without a null check.
     */
    private Dialog mProgressDialog;

    /**
     * Null when the layout has no shadow_image_up view; setShadowImageVisibility checks for that.
     */
    private ImageView mUpShadowImage;
    private ImageView mDownShadowImage;

    private View.OnClickListener mErrorViewClickListener;
    private View.OnClickListener mEmptyViewClickListener;

    /**
     * Only 0, 2 and 3 are ever written to mPageStatus; an int field starts at 0, so a new fragment
     * is in the normal state.
     */
    private final int PAGE_STATUS_EMPTY = 2;
    private final int PAGE_STATUS_ERROR = 3;
    private final int PAGE_STATUS_NORMAL = 0;

    private int mPageStatus;

    /**
     * When true, a tap on the empty view first calls the listener and then hides the view and
     * resets the status to normal.
     */
    private boolean mEmptyViewAutoDismiss;

    private boolean mErrorViewAutoDismiss;

    /**
     * Layout resource id that onCreateView inflates as the root view.
     */
    protected abstract int getContentView();

    /**
     * Inflates progress_dialog and writes the message into loading_msg; with setCancelable(false),
     * back presses and outside taps leave it open, so only dismissProgressDialog closes it.
     */
    private Dialog newCommonProgressDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final View view = getLayoutInflater().inflate(LayoutRes.progress_dialog, null, false);
        final TextView messageText = view.findViewById(IdResources.loading_msg);
        messageText.setText(message);
        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }

    public void dismissProgressDialog() {
        // Skips the call when the context's activity is already destroyed, so a dialog whose
        // window belongs to that activity is not touched.
        if (!AndroidUtils.isActivityDestroyed(mContext)) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Resolves the provider from the ARouter path in provider_brand on first use and caches it; if
     * the lookup yields null, the next call tries again.
     */
    protected BaseBrandInfoProvider getBrandInfoProvider() {
        if (mBrandInfoProvider == null) {
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_brand))
                    .navigation();
        }
        return mBrandInfoProvider;
    }

    /**
     * Same lazy lookup and cache as getBrandInfoProvider, keyed by the provider_cms path.
     */
    protected BaseCMSSearchProvider getCMSSearchProvider() {
        if (mCMSSearchProvider == null) {
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_cms))
                    .navigation();
        }
        return mCMSSearchProvider;
    }

    /**
     * Lazy lookup keyed by provider_couponactivity.
     */
    protected BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        if (mCouponActivityInfoProvider == null) {
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_couponactivity))
                    .navigation();
        }
        return mCouponActivityInfoProvider;
    }

    /**
     * Lazy lookup keyed by provider_mycoupon.
     */
    protected BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        if (mMyCouponInfoProvider == null) {
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_mycoupon))
                    .navigation();
        }
        return mMyCouponInfoProvider;
    }

    /**
     * Lazy lookup keyed by provider_pointactivity.
     */
    protected BasePointActivityInfoProvider getPointActivityInfoProvider() {
        if (mPointActivityInfoProvider == null) {
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_pointactivity))
                    .navigation();
        }
        return mPointActivityInfoProvider;
    }

    /**
     * Lazy lookup keyed by provider_point.
     */
    protected BasePointInfoProvider getPointInfoProvider() {
        if (mPointInfoProvider == null) {
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build(getString(StringResourceIds.provider_point)).navigation();
        }
        return mPointInfoProvider;
    }

    protected View getRootView() {
        return mRootView;
    }

    /**
     * Lazy lookup keyed by provider_store.
     */
    protected BaseStoreProvider getStoreProvider() {
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance().build(getString(StringResourceIds.provider_store)).navigation();
        }
        return mStoreProvider;
    }

    /**
     * Stays null when no voucher provider path is configured.
     * @return BaseVoucherInfoProvider
     */
    protected BaseVoucherInfoProvider getVoucherInfoProvider() {
        // When the provider_voucher string is empty, ARouter is never called and null is returned;
        // this check runs again on each call while the field is still null.
        if (mVoucherInfoProvider == null && !TextUtils.isEmpty(getString(StringResourceIds.provider_voucher))) {
            mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance()
                    .build(getString(StringResourceIds.provider_voucher))
                    .navigation();
        }

        return mVoucherInfoProvider;
    }

    /**
     * Themes the empty container's background and its default text, and the error container's
     * background, text style and image; either container can be missing from the layout.
     */
    protected void initAnotherStateView() {
        final View container = mRootView.findViewById(IdResources.empty_container);
        final View error_container = mRootView.findViewById(IdResources.network_error_container);
        if (container != null) {
            container.setBackgroundColor(AppManager.getInstance().getColorResources().getBackgroundMain());
            final TextView textView = container.findViewById(IdResources.empty_text);
            if (textView != null) {
                // The message is resolved by key through AppManager, not through a fixed R id.
                textView.setText(AppManager.getInstance().getStringId("g_e_no_data_retry"));
                ViewStyler.applyCenteredTextStyle(textView);
            }
        }
        if (error_container != null) {
            error_container.setBackgroundColor(AppManager.getInstance().getColorResources().getBackgroundMain());
            final TextView textView = error_container.findViewById(IdResources.network_error_text);
            final ImageView imageView = error_container.findViewById(IdResources.network_error_image);

            if (textView != null) {
                ViewStyler.applyCenteredTextStyle(textView);
            }

            if (imageView != null) {
                // The image id comes from the MipmapResource singleton rather than a fixed
                // drawable.
                imageView.setImageResource(MipmapResource.getInstance().getResourceId());
            }
        }
    }

    protected void initBackgroundRootViewBackground() {
        // Only layouts whose root view carries the background_root_view id get the themed main
        // background; other roots keep their own.
        final int id = mRootView.getId();
        if (id == IdResources.background_root_view) {
            mRootView.setBackgroundColor(AppManager.getInstance().getColor("background_main"));
        }
    }

    protected void initShadowImageView() {
        // The references are kept so setShadowImageVisibility can toggle them later without
        // another lookup.
        mUpShadowImage = mRootView.findViewById(IdResources.shadow_image_up);
        mDownShadowImage = mRootView.findViewById(IdResources.shadow_image_down);
        if (mUpShadowImage != null)
            mUpShadowImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_shadow_up_n"));
        if (mDownShadowImage != null)
            mDownShadowImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_shadow_down_n"));
    }

    /**
     * Reflects the most recent setEmptyStatus or setErrorStatus call that found a view.
     */
    public boolean isEmptyStatus() {
        return mPageStatus == PAGE_STATUS_EMPTY;
    }

    public boolean isErrorStatus() {
        return mPageStatus == PAGE_STATUS_ERROR;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView runs, so the init steps and dialog code can use it.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Injects ARouter-annotated fields of this fragment before the init steps below run.
        ARouter.getInstance().inject(this);
        // These steps must come after inflation because they all search mRootView.
        initShadowImageView();
        initBackgroundRootViewBackground();
        initAnotherStateView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From this point showProgressDialog and dismissProgressDialog have a dialog to use; the
        // empty message leaves the loading text blank.
        mProgressDialog = newCommonProgressDialog("");
        // The cast assumes the stored context is an Activity.
        WidgetHelper.setup((Activity) mContext);
    }

    /**
     * Works through getView(), so before the view exists or after it is destroyed the call does
     * nothing and mPageStatus stays the same.
     */
    public void setEmptyStatus(boolean isEmpty) {
        if (getView() != null) {
            View emptyView = getView().findViewById(IdResources.empty_container);
            if (isEmpty) {
                mPageStatus = PAGE_STATUS_EMPTY;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    // The click handler is set again each time the empty state is shown. It reads
                    // the listener and the auto-dismiss flag when tapped, not when set. Example:
                    // after setOnEmptyViewClickListener(l, true), a tap runs l and then
                    // setEmptyStatus(false) sets the status to 0.
                    emptyView.setOnClickListener(view -> {
                        if (mEmptyViewClickListener != null) {
                            mEmptyViewClickListener.onClick(view);
                        }
                        if (mEmptyViewAutoDismiss) {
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
    }

    /**
     * Looks up views through mRootView rather than getView(), so it can run inside onCreateView
     * after inflation.
     */
    public void setEmptyViewContent(int resId, String text) {
        final View emptyView = mRootView.findViewById(IdResources.empty_container);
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

    /**
     * Mirrors setEmptyStatus for the network error container, and also picks the message from
     * current connectivity.
     */
    public void setErrorStatus(boolean isError) {
        if (getView() != null) {
            View errorView = getView().findViewById(IdResources.network_error_container);
            if (isError) {
                mPageStatus = PAGE_STATUS_ERROR;
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    TextView textView = errorView.findViewById(IdResources.network_error_text);
                    // With no network the text asks the user to connect; with a network it reports
                    // a general network error. Both messages are chosen again on each call.
                    if (!AndroidUtils.isNetworkAvailable(mContext)) {
                        textView.setText(AppManager.getInstance().getStringId("g_e_connect_retry"));
                    } else {
                        textView.setText(AppManager.getInstance().getStringId("g_e_network_retry"));
                    }

                    // Same tap flow as the empty view: the optional listener runs first, then an
                    // auto-dismiss returns the status to normal.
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
    }

    /**
     * This overload changes only the listener; the auto-dismiss flag keeps whatever value it had
     * before.
     */
    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    public void setOnEmptyViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mEmptyViewClickListener = listener;
        mEmptyViewAutoDismiss = autoDismiss;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener) {
        mErrorViewClickListener = listener;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mErrorViewClickListener = listener;
        mErrorViewAutoDismiss = autoDismiss;
    }

    /**
     * Each flag maps to VISIBLE or GONE; GONE also removes the image from layout. Missing images
     * are skipped.
     */
    public void setShadowImageVisibility(boolean isTopShow, boolean isDownShow) {
        if (mUpShadowImage != null) {
            if (isTopShow) {
                mUpShadowImage.setVisibility(View.VISIBLE);
            } else {
                mUpShadowImage.setVisibility(View.GONE);
            }
        }
        if (mDownShadowImage != null) {
            if (isDownShow) {
                mDownShadowImage.setVisibility(View.VISIBLE);
            } else {
                mDownShadowImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls never stack dialogs.
     * It still requires onViewCreated to have built it.
     */
    public void showProgressDialog() {
        if (!AndroidUtils.isActivityDestroyed(mContext)) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }
}
