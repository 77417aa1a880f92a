/*
 * Shows a member card in a full-screen dialog whose header and barcode pages are filled from a
 * view model found through ARouter. The constructor builds the dialog first and then binds the
 * view model. Observers on the card data and the barcode type then drive initView, which rebuilds
 * the pager and shows the dialog if it is not already visible. showMemberCard only starts a load,
 * and the dialog appears when data arrives. While the card is shown, screen brightness is raised
 * to full; dismissing it restores the brightness, removes the observers, clears the card data and
 * re-reports the earlier screen name.
 */
package com.ixvovo.mmrmmember;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.DefaultLiveDataObserver;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.plugin.Plugin;
import com.ixvovo.mmrmmember.viewmodel.BaseMemberCardViewModel;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;


import app.helper.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class MemberCard {

    /**
     * Raw screenBrightness float read from the host window on show; on dismiss it is multiplied by
     * 255 to rebuild the integer level passed to setScreenBrightnessLevel.
     */
    private float mBrightnessLevel;
    private CircleIndicator mPagerIndicator;
    private Context mContext;
    private Dialog mDialog;
    private DismissListener mDialogDismissListener;
    private ImageView mBtnClose, mMemberPhoto;
    private TextView mViewTypeText, mName, mLevel;
    private ViewPager mViewPager;
    private BaseMemberCardViewModel mMemberCardVM;
    private Observer<MemberCardData> mMemberCardDataObserver;
    private Observer<Integer> mViewTypeObserver;
    /**
     * Host activity's screen name captured on show, so that dismiss can report the screen the user
     * returns to.
     */
    private String mLatestScreenName;

    /**
     * The context is cast to Activity, BaseActivity and AppCompatActivity, so it must be all
     * three. The dialog views are built before the view model is bound because observing LiveData
     * can deliver the current value at once, and both observers write into those views.
     */
    protected MemberCard(Context context, DismissListener listener) {
        mContext = context;
        mDialogDismissListener = listener;
        initDialog();
        initViewModel();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, StyleIds.FullScreenDialogStyle);
        View view = View.inflate(mContext, MemberLayouts.member_view_member_card, null);
        mBtnClose = view.findViewById(ResourceIds.btn_close);
        mViewTypeText = view.findViewById(ResourceIds.view_type);
        mName = view.findViewById(ResourceIds.name);
        mLevel = view.findViewById(ResourceIds.level);
        mMemberPhoto = view.findViewById(ResourceIds.member_photo);
        mViewPager = view.findViewById(ResourceIds.barcode_pager);
        mPagerIndicator = view.findViewById(ResourceIds.pager_indicator);
        ImageView cardTop = view.findViewById(ResourceIds.card_top);
        ImageView cardMid = view.findViewById(ResourceIds.card_mid);
        ImageView cardBottom = view.findViewById(ResourceIds.card_bottom);

        view.setBackgroundColor(Color.TRANSPARENT);

        mBtnClose.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_close_darkbg_n"));
        mViewTypeText.setTextColor(AppManager.getInstance().getColor("fixed_white"));
        mName.setTextColor(AppManager.getInstance().getColor("card_member_card_header_title_text"));
        mLevel.setTextColor(AppManager.getInstance().getColor("card_member_card_header_content_text"));
        mMemberPhoto.setImageResource(AppManager.getInstance().getMipmapId("img_memberhome_pic_n_n"));
        cardTop.setImageResource(AppManager.getInstance().getMipmapId("img_member_membercard_top_n"));
        cardMid.setImageResource(AppManager.getInstance().getMipmapId("img_member_membercard_mid_n"));
        cardBottom.setImageResource(AppManager.getInstance().getMipmapId("img_member_membercard_bottom_n"));

        mDialog.setContentView(view);

        // Set through setOnShowListener, so it runs only after the dialog window is actually on
        // screen.
        mDialog.setOnShowListener(dialog -> {
            // Remember the current brightness, then switch to full brightness while the card is shown
            mBrightnessLevel = ((Activity) mContext).getWindow().getAttributes().screenBrightness;
            setScreenBrightnessLevel(255);

            mLatestScreenName = ((BaseActivity) mContext).getGACurrentScreenName();

            MemberModuleEventHelper.getInstance().openMemberCard();
            if (mMemberCardVM != null)
                mMemberCardVM.trackScreen(mContext, mContext.getString(AppStringIds.screen_membercard));
        });

        // Also runs for back-press and outside dismissals, not just the close button.
        mDialog.setOnDismissListener(dialog -> {
            // Restore the brightness remembered on show
            setScreenBrightnessLevel((int) (mBrightnessLevel * 255.0F));

            if (mMemberCardVM != null) {
                mMemberCardVM.trackScreen(mContext, mLatestScreenName);
                mMemberCardVM.clearMemberCard();
                // Both observers were registered with the activity as owner, so without removal
                // they would outlive the dialog, and a later data emission would call initView and
                // show the card again.
                mMemberCardVM.getMemberCardData().removeObserver(mMemberCardDataObserver);
                mMemberCardVM.getBarcodeTypeData().removeObserver(mViewTypeObserver);
            }
            if (mDialogDismissListener != null) {
                mDialogDismissListener.onDismiss();
            }
        });
        mViewTypeText.setOnClickListener(v -> {
            if (mMemberCardVM != null)
                mMemberCardVM.toggleBarcodeType();
        });

        mBtnClose.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * The ARouter path comes from a string resource, and the returned Plugin's getTargetClass
     * picks the concrete view model class. It is fetched from the activity's ViewModelStore, so
     * the instance is shared with anything else in that activity that asks for the same class. If
     * no plugin is found, mMemberCardVM stays null and every view-model action in this class is
     * skipped.
     */
    private void initViewModel() {
        Plugin plugin = (Plugin) ARouter.getInstance()
                .build(mContext.getString(AppStringIds.provider_member_vm))
                .navigation();
        if (plugin != null) {
            ViewModelStore viewModelStore = ((AppCompatActivity) mContext).getViewModelStore();
            ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(((AppCompatActivity) mContext).getApplication());
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);

            mMemberCardVM = (BaseMemberCardViewModel) provider.get(plugin.getTargetClass());

            // Observers are attached only when the activity implements DefaultLiveDataObserver;
            // showMemberCard checks the same condition, so no load starts without something
            // listening.
            if (mContext instanceof DefaultLiveDataObserver) {
                ((DefaultLiveDataObserver) mContext).observeDefaultLiveData(mMemberCardVM);

                mMemberCardDataObserver = this::initView;

                // Value 1 selects the 2D label resource and 2 the 1D one; any other value leaves
                // the current text unchanged.
                mViewTypeObserver = showType -> {
                    if (showType == 1) {
                        mViewTypeText.setText(AppManager.getInstance().getStringId("membercard_b_2dbarcode"));
                    }
                    if (showType == 2) {
                        mViewTypeText.setText(AppManager.getInstance().getStringId("membercard_b_1dbarcode"));
                    }
                };
                mMemberCardVM.getMemberCardData().observe((AppCompatActivity) mContext, mMemberCardDataObserver);
                mMemberCardVM.getBarcodeTypeData().observe((AppCompatActivity) mContext, mViewTypeObserver);
            }
        }
    }

    /**
     * Plain factory; the constructor already builds the dialog and binds the view model.
     */
    public static MemberCard newInstance(Context context, DismissListener listener) {
        return new MemberCard(context, listener);
    }

    /**
     * These protected accessors expose the built views to subclasses; they are only filled once
     * the constructor has run initDialog.
     */
    protected ViewPager getBarcodeViewPager() {
        return mViewPager;
    }

    protected Dialog getDialog() {
        return mDialog;
    }

    protected TextView getLevel() {
        return mLevel;
    }

    protected ImageView getMemberPhoto() {
        return mMemberPhoto;
    }

    protected TextView getName() {
        return mName;
    }

    protected CircleIndicator getPagerIndicator() {
        return mPagerIndicator;
    }

    protected TextView getViewTypeText() {
        return mViewTypeText;
    }

    /**
     * Runs on every card-data emission and rebuilds the whole pager each time, so repeated data
     * replaces the pages while the dialog stays open. Null data is ignored entirely, including
     * showing the dialog.
     */
    protected void initView(MemberCardData memberCardData) {
        if (memberCardData != null) {
            mName.setText(memberCardData.getTitle());
            mLevel.setText(memberCardData.getSubtitle());

            if (!TextUtils.isEmpty(memberCardData.getPhotoImageUrl())) {
                ImageHelper.loadRoundImage(mContext, mMemberPhoto, memberCardData.getPhotoImageUrl(), true);
            }

            int padding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_24);
            ViewGroup.LayoutParams fullMatchViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first FormView and adapter are only used by view type 2; type 1 replaces both at
            // index 0.
            List<FormView> mBarcodeFormViewList = new ArrayList<>();
            FormView formView = new FormView(mContext);
            formView.setGravity(Gravity.CENTER);
            formView.setOrientation(LinearLayout.VERTICAL);
            formView.setLayoutParams(fullMatchViewParams);
            FormAdapter formAdapter = new FormAdapter();
            // Type 1 packs linear barcodes two per page. For three barcodes: index 0 opens page A
            // with a barcode and spacer, index 1 adds a second barcode to A, and index 2 opens
            // page B with a barcode and spacer, giving two pages.
            if (memberCardData.getBarcodeViewType() == 1) {
                for (int j = 0; j < memberCardData.getBarcodeData().getBarcodeData().size(); j++) {
                    BarcodeDataBean barcodeData = memberCardData.getBarcodeData().getBarcodeData().get(j);
                    // Two barcodes per page: start a new page on every even index
                    int everyTwoPairs = j % 2;
                    if (everyTwoPairs == 0) {
                        formView = new FormView(mContext);
                        formView.setGravity(Gravity.CENTER);
                        formView.setOrientation(LinearLayout.VERTICAL);
                        formView.setLayoutParams(fullMatchViewParams);
                        formAdapter = new FormAdapter();
                        formView.setAdapter(formAdapter);
                        mBarcodeFormViewList.add(formView);
                    }

                    BarcodeView barcodeView = new BarcodeView(mContext)
                            .setTopText(barcodeData.getTopText())
                            .setTopTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("barcode_text")))
                            .setTopTextSize(DimenRes.s)
                            .setBottomText(barcodeData.getBottomText())
                            .setBottomTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("barcode_text")))
                            .setBottomTextSize(DimenRes.xxxs);
                    formAdapter.addItem(barcodeView);
                    // An unrecognised type string still adds the view, with its texts but no
                    // barcode image.
                    switch (barcodeData.getBarcodeType()) {
                        case "type_39":
                            barcodeView.setBarcode39ImageContent(barcodeData.getCode());
                            break;
                        case "type_93":
                            barcodeView.setBarcode93ImageContent(barcodeData.getCode());
                            break;
                        case "type_128":
                            barcodeView.setBarcode128ImageContent(barcodeData.getCode());
                            break;
                    }
                    // Tapping any barcode opens the full-screen view with the complete barcode
                    // data, not just the tapped item.
                    barcodeView.setOnClickListener(view -> FullBarcode.newInstance(mContext).showCouponCode(memberCardData.getBarcodeData()));
                    // The padding spacer follows only the first barcode of each pair, separating
                    // it from the second.
                    if (everyTwoPairs != 1) {
                        LineItem lineItem = new LineItem(mContext);
                        lineItem.setEmptyHeight(padding);
                        formAdapter.addItem(lineItem);
                    }
                    formAdapter.notifyChanged();
                }
            }
            // Type 2 always yields exactly one page. The QR view is added and the adapter attached
            // only when the code is non-empty; otherwise the page is added with no adapter.
            if (memberCardData.getBarcodeViewType() == 2) {
                if (!TextUtils.isEmpty(memberCardData.getBarcodeData().getQrCode().getCode())) {
                    formAdapter.addItem(new BarcodeView(mContext).setQRCodeImageContent(memberCardData.getBarcodeData().getQrCode().getCode()));
                    formView.setAdapter(formAdapter);
                }
                mBarcodeFormViewList.add(formView);
            }
            // A view type other than 1 or 2 leaves the list empty, so the pager has no pages and
            // the indicator is hidden, yet the dialog is still shown.
            GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(mBarcodeFormViewList);
            mViewPager.setAdapter(pagerAdapter);
            mPagerIndicator.setViewPager(mViewPager);
            // With a single page there is nothing to swipe between, so the dots are hidden.
            if (mBarcodeFormViewList.size() < 2) {
                mPagerIndicator.setVisibility(View.GONE);
            } else {
                mPagerIndicator.setVisibility(View.VISIBLE);
            }
            // Showing the dialog here means it appears only after data arrives, and later
            // emissions do not show it a second time.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Takes an integer level where 255 is full brightness, as used on show.
     */
    protected void setScreenBrightnessLevel(int brightnessLevel) {
        AndroidUtils.setScreenBrightness((Activity) mContext, brightnessLevel);
    }

    /**
     * Only requests a load; the dialog is shown later by initView through the card-data observer.
     * A load is skipped while one is already running, and a null loading value counts as not
     * loading.
     */
    public void showMemberCard() {
        if (mMemberCardVM != null) {
            if (mContext instanceof DefaultLiveDataObserver) {
                Boolean isLoading = mMemberCardVM.getCardLoading().getValue();
                if (isLoading == null || !isLoading) {
                    mMemberCardVM.loadMemberCard();
                }
            }
        }
    }

    /**
     * Called last on dismiss, after brightness, tracking and observers have been handled.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
