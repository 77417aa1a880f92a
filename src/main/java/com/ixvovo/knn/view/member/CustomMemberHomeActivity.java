/*
 * Builds the member home screen from MemberHomeViewModel LiveData: a greeting, level text, a row
 * with point and coupon buttons, and a grid of main buttons. onCreate must call setupInfoButtons
 * before observeViewModel, because the observers write into the point and coupon buttons. It must
 * call observeViewModel before the load calls, because those use the view model it assigns.
 * Info-button taps navigate through ARouter. Main-button taps go through MemberButtonRouter with a
 * listener that shows this activity's progress dialog.
 */
package com.ixvovo.knn.view.member;

import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.knn.app.R;
import com.ixvovo.knn.helper.BottomTabBarHelper;
import com.ixvovo.knn.view.formItem.InformationButton;
import com.ixvovo.knn.viewmodel.MemberHomeViewModel;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmmember.buttonaction.MemberButtonRouter;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.knn.model.local.BottomTabButtonIdEnum;

import java.util.List;

public class CustomMemberHomeActivity extends BaseActivity {

    /**
     * Kept as fields so the point and coupon amount observers can update their bottom text.
     */
    private InformationButton pointButton;
    private InformationButton couponButton;
    private MainButtons mainButtons;
    private MemberHomeViewModel viewModel;

    @BindView(R.id.member_info_form_view)
    FormView mMemberInfoFormView;
    @BindView(R.id.main_button_form_view)
    FormView mMainButtonFormView;
    @BindView(R.id.level_information_text)
    TextView mLevelInformationTextView;
    @BindView(R.id.greeting_text)
    TextView mGreetingTextView;

    /**
     * Creates the point and coupon buttons, lays them side by side at equal width with a divider
     * between them, and makes the error view retry through the view model.
     */
    private void setupInfoButtons() {
        setNavTransparent();

        InformationButton pointButton = new InformationButton(mContext);
        pointButton.setBottomTextSize(R.dimen.xl);
        pointButton.setTopImageResource(R.mipmap.img_memberhome_infobar_left_n_n);
        pointButton.setTopText(getString(R.string.g_info_point));
        pointButton.setBottomUnit(getString(R.string.g_info_pointunit));
        pointButton.setOnClickListener(view -> ARouter.getInstance().build(getString(R.string.router_point_mypoint)).navigation(mContext));
        this.pointButton = pointButton;

        InformationButton couponButton = new InformationButton(mContext);
        couponButton.setTopText(getString(R.string.g_info_coupon));
        couponButton.setTopImageResource(R.mipmap.img_memberhome_infobar_right_n_n);
        couponButton.setBottomTextSize(R.dimen.xl);
        couponButton.setBottomUnit(getString(R.string.g_info_couponunit));
        couponButton.setOnClickListener(view -> ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupon)).navigation(mContext));
        this.couponButton = couponButton;

        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(pointButton);
        formAdapter.addItem(couponButton);
        mMemberInfoFormView.setAdapter(formAdapter);
        mMemberInfoFormView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is built from common_padding_1, 0 and fixed_light_gray. It is then inset by
        // common_padding_16 at top and bottom so it does not span the row's full height.
        InsetDrawable drawable = new InsetDrawable(Utility.generateDividerDrawable(
                getResources().getDimensionPixelSize(R.dimen.common_padding_1),
                0,
                ContextCompat.getColor(mContext, R.color.fixed_light_gray)),
                0,
                getResources().getDimensionPixelSize(R.dimen.common_padding_16),
                0,
                getResources().getDimensionPixelSize(R.dimen.common_padding_16));
        mMemberInfoFormView.setDividerDrawable(drawable);
        // Called only after the adapter is set, because setEqualWeight casts each view's existing
        // layout params to LinearLayout params.
        setEqualWeight(pointButton.getView());
        setEqualWeight(couponButton.getView());

        // The null check is needed because this listener is set before observeViewModel assigns
        // viewModel.
        setOnErrorViewClickListener(v -> {
            if (viewModel != null) {
                viewModel.refresh();
            }
        });
    }

    /**
     * Does not call super, so the back button never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs each time the main-button list is emitted. Each run replaces the grid's adapter with a
     * fresh MainButtons item, three per row across multiple rows.
     */
    private void setupMainButtons(List<ButtonBean> buttonBeans) {
        mainButtons = new MainButtons(mContext, buttonBeans)
                .setClickListener(buttonBean -> MemberButtonRouter.routeMemberMain(mContext, buttonBean, new MemberHomeProgressListener(this)))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.foreground_text_main))
                .setItemNumberPerRow(3)
                .setIsMultiRow(true);
        mainButtons.build();
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(mainButtons);
        mMainButtonFormView.setAdapter(adapter);
    }

    private void observeViewModel() {
        viewModel = getViewModelProvider().get(MemberHomeViewModel.class);
        observeDefaultLiveData(viewModel);

        viewModel.getMainButtons().observe(this, this::setupMainButtons);
        viewModel.getPointAmount().observe(this, string -> pointButton.setBottomText(string));
        viewModel.getCouponAmount().observe(this, string -> couponButton.setBottomText(string));
        viewModel.getLevelStatusText().observe(this, string -> mLevelInformationTextView.setText(string));
        viewModel.getGreetingText().observe(this, string -> mGreetingTextView.setText(string));
        viewModel.getNavigateEvent().observe(this, event -> {
            Boolean navigate = event.getContentIfNotHandled();
            // Only a non-null true value taken from the event opens the level information page.
            if (navigate != null && navigate) {
                ARouter.getInstance().build(getString(R.string.router_level_levelinformation)).navigation(mContext);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_member_home;
    }

    @OnClick(R.id.level_information_text)
    void levelInformationTextViewClick() {
        // Navigation goes through the view model's event, so the actual page opening happens in
        // the navigate observer.
        viewModel.postNavigateEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavBackVisibility(false);
        getNavLeftContainer().setVisibility(View.GONE);

        // These two steps must stay in this order: observers set up in observeViewModel write into
        // pointButton and couponButton, which must already exist.
        setupInfoButtons();
        observeViewModel();
        viewModel.loadMainButtons();
        viewModel.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_memberhome));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the member home tab as selected each time the screen becomes visible.
        BottomTabBarHelper.selectTabBarButton(this, BottomTabButtonIdEnum.MEMBER_HOME, false);
    }

    /**
     * Sets width 0 and weight 1 on the view's existing LinearLayout params, so siblings with equal
     * weight share the parent's width evenly; two buttons get half each. A view whose params are
     * not LinearLayout params throws ClassCastException here.
     */
    private void setEqualWeight(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.weight = 1f;
    }
}
