/*
 * The settings home screen. onCreate binds views, creates helpers and styles the login and void
 * entries. Each onResume refreshes the login text and void visibility, then rebuilds the button
 * list from the configured setting home buttons, keeping those whose ids SettingButtonIdManager
 * accepts and that are not hidden. Taps go to ButtonIdHandler together with a
 * SettingButtonListener and a SettingProgressListener. The two payment setting flows share one
 * progress dialog, counted through loadingTags. The void entry fetches the member_void term and
 * opens the void screen with it.
 */
package com.ixvovo.mmrmsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmsetting.buttonaction.ButtonIdHandler;
import com.ixvovo.mmrmsetting.buttonaction.SettingButtonIdManager;
import com.ixvovo.mmrmsetting.dialogtext.DialogTextIds;
import com.ixvovo.mmrmsetting.resource.drawable.DrawableProvider;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;
import com.ixvovo.wmaformview.items.TextFormItem;

import term.api.TermApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingHomeActivity extends BaseActivity {
    private FormView formView;
    private TextView memberStateView;
    private TextView memberVoidView;

    private ButtonHelper buttonHelper;

    /**
     * Tags of the loads still running; a class name is added on each start and removed on each
     * finish. The progress dialog closes only when the list is empty. For example, a login check
     * and a password check running together give two tags. If the login check finishes first, one
     * tag is left and the dialog stays until the password check finishes.
     */
    private List<String> loadingTags = new ArrayList<>();

    /**
     * Runs a login check with the third-party check. When the user is logged in, it checks the
     * payment password. On success it shows the TapPay setting dialog; on failure it routes to the
     * password setup screen with setting_home true. Nothing happens in the non-login state.
     */
    final void openTapPaySetting() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
                // Only the login tag is removed, so a payment password check that is still running
                // keeps the dialog visible.
                loadingTags.remove(LoginChecker.class.getName());
                dismissLoadingIfDone();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                loadingTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().checkPaymentPassword(mContext, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                    @Override
                    public void onFailure() {
                        Postcard builder = ARouter.getInstance()
                                .build(getString(StringResources.router_tappay_setting_password));
                        builder.withBoolean("setting_home", true);
                        builder.navigation();
                    }

                    @Override
                    public void onFinishLoad() {
                        // The tag is the runtime class name of the helper instance. It matches the
                        // one added in onStartLoad, because both come from the same getInstance
                        // call.
                        loadingTags.remove(MemberReflectHelper.getInstance().getClass().getName());
                        dismissLoadingIfDone();
                    }

                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        loadingTags.add(MemberReflectHelper.getInstance().getClass().getName());
                    }

                    @Override
                    public void onSuccess() {
                        TapPayReflectHelper.getInstance().showTapPaySettingDialog(mContext);
                    }
                });
            }

            @Override
            public void onStateNonLogin() {
            }
        });
    }


    /**
     * Mirrors openTapPaySetting with the wallet password route and the wallet setting dialog. A
     * change to the tag handling in one flow must also be made in the other.
     */
    final void openTSWalletSetting() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
                loadingTags.remove(LoginChecker.class.getName());
                dismissLoadingIfDone();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                loadingTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().checkPaymentPassword(mContext, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                    @Override
                    public void onFailure() {
                        Postcard builder = ARouter.getInstance()
                                .build(getString(StringResources.router_tswallet_setting_password));
                        builder.withBoolean("setting_home", true);
                        builder.navigation();
                    }

                    @Override
                    public void onFinishLoad() {
                        loadingTags.remove(MemberReflectHelper.getInstance().getClass().getName());
                        dismissLoadingIfDone();
                    }

                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        loadingTags.add(MemberReflectHelper.getInstance().getClass().getName());
                    }

                    @Override
                    public void onSuccess() {
                        TSWalletReflectHelper.getInstance().showWalletSettingDialog(mContext);
                    }
                });
            }

            @Override
            public void onStateNonLogin() {
            }
        });
    }

    @Override
    protected int getContentView() {
        return LayoutIds.setting_activity_setting_home;
    }

    private void bindViews() {
        formView = this.findViewById(ViewIds.setting_form);
        memberStateView = this.findViewById(ViewIds.setting_member_state);
        memberVoidView = this.findViewById(ViewIds.setting_member_void);
    }

    private void initHelpers() {
        buttonHelper = AppManager.getInstance().createButtonHelper();
        new FloatingButtonHelper(mContext);
    }

    private void setupViews() {
        // Colours and click listeners are set once here. The login text and void visibility depend
        // on login state, so they are set in updateMemberState on every resume instead.
        setNavTitleText(AppManager.getInstance().getStringId("settinghome_title"));

        //登入狀態
        memberStateView.setBackgroundColor(AppManager.getInstance().getColor("common_form_entry_background"));
        memberStateView.setTextColor(AppManager.getInstance().getColor("common_form_entry_main_text"));
        // One view serves as both login and logout. confirmLogout shows the logout dialog only
        // when loginCheck returns true.
        memberStateView.setOnClickListener((View v) -> confirmLogout());

        memberVoidView.setText(DialogTextIds.getInstance().getSettingHomeVoidId());
        memberVoidView.setTextColor(AppManager.getInstance().getColor("text_system_tint"));
        memberVoidView.setOnClickListener((View view) -> requestMemberVoidTerm());
    }

    private void updateMemberState() {
        boolean isLogin = LoginChecker.isLogin(mContext);
        String loginString = getString(AppManager.getInstance().getStringId(isLogin ? "settinghome_b_logout" : "settinghome_b_login"));
        memberStateView.setText(loginString);
        // The void entry is shown only when the user is logged in and the local config does not
        // disable member void. In every other case it is GONE.
        memberVoidView.setVisibility(isLogin && !AppManager.getInstance().getAndroidLocalConfigHelper().isDisableMemberVoid()
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Called on every resume, it builds a new adapter each time, so changes to login state or
     * hidden flags made on other screens show up when the user returns.
     */
    private void buildButtons() {
        FormAdapter formAdapter = new FormAdapter();
        // Only buttons whose id is in SettingButtonIdManager's set and that are not hidden are
        // kept. The index used below counts positions in this filtered list.
        List<ButtonBean> buttonBeans = Stream.of(buttonHelper.getSettingHome().getMain_button())
                .filter(model -> SettingButtonIdManager.getButtonIdList().contains(model.getButton_id()))
                .filter(model -> !model.isButtonHidden(mContext))
                .toList();
        final int PADDING_10 = getResources().getDimensionPixelSize(DimenIds.common_padding_10);
        final int PADDING_14 = getResources().getDimensionPixelSize(DimenIds.common_padding_14);
        final int PADDING_20 = getResources().getDimensionPixelSize(DimenIds.common_padding_20);
        Stream.of(buttonBeans).forEachIndexed((index, buttonBean) -> {
            if (!buttonBean.isButtonHidden(mContext)) {
                TextFormItem formItem = new TextFormItem(mContext);
                formItem.setTitleText(buttonBean.getTitle(mContext));
                formItem.setTitleSize(DimenIds.m);
                formItem.setTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_main_text")));
                formItem.setPadding(PADDING_20, PADDING_14, PADDING_20, PADDING_14);
                formItem.setNextIconVisible(true);
                formItem.setNextIconResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
                // A new listener pair bound to this activity is made on each tap. The progress
                // listener drives the dialog directly, without loadingTags.
                formItem.setOnItemClickListener(() -> ButtonIdHandler.handleButtonClick(mContext, buttonBean, new SettingButtonListener(this), new SettingProgressListener(this)));

                formItem.getWholeLayout().setBackground(DrawableProvider.getInstance().getItemBackground());
                formAdapter.addItem(formItem);
                // A separator goes after every item except the last. Three buttons give item,
                // line, item, line, item, which is five adapter entries.
                if (index != buttonBeans.size() - 1) {
                    LineItem lineItem = new LineItem(mContext);
                    lineItem.setEmptyHeight(PADDING_10);
                    formAdapter.addItem(lineItem);
                }
            }
        });
        formView.setAdapter(formAdapter);
    }

    /**
     * This check keeps one finished load from closing the dialog while another tagged load is
     * still running.
     */
    private void dismissLoadingIfDone() {
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initHelpers();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateMemberState();
        buildButtons();
    }

    public void confirmLogout() {
        // The logout dialog is offered only when loginCheck, called with an empty string, returns
        // true.
        if (LoginChecker.loginCheck(mContext, "")) {
            Utility.showTwoButtonCommonDialog(mContext, getString(AppManager.getInstance().getStringId("settinghome_a_logoutmsg")),
                    getString(AppManager.getInstance().getStringId("settinghome_a_logoutok")),
                    (View v) -> {
                        // The user is logged out before home opens, so home is reached in the
                        // logged-out state, and the activities above it are cleared.
                        LoginChecker.logout(mContext);
                        Postcard builder = ARouter.getInstance()
                                .build(getString(StringResources.router_home_home));
                        builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        builder.navigation(mContext);
                    },
                    getString(AppManager.getInstance().getStringId("settinghome_a_logoutcancel")));
        }
    }

    /**
     * The progress dialog opened here is closed in onRequestDone. The request asks only for the
     * member_void type.
     */
    public void requestMemberVoidTerm() {
        showProgressDialog();
        BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(Collections.singletonList("member_void"));
        TermApi.getInstance().briefTerm(new BriefTermBody(params),
                new RequestObserver(mContext, new RequestCallback<BriefTermResponse>() {
                    @Override
                    public void onRequestSuccess(BriefTermResponse response) {
                        // Takes the first response entry whose type is member_void. A missing
                        // entry and an entry with no terms both show the same failure dialog. Only
                        // the first term is sent, as JSON, under term_term with read type 121.
                        Stream.of(response.getData())
                                .filter(model -> TextUtils.equals(model.getType(), "member_void"))
                                .findFirst().ifPresentOrElse(model -> {
                                    if (!model.getTerms().isEmpty()) {
                                        Postcard builder = ARouter.getInstance()
                                                .build(getString(StringResources.router_member_void));
                                        builder.withString("term_term", new Gson().toJson(model.getTerms().get(0)));
                                        builder.withInt("term_read_type", 121);
                                        builder.navigation();
                                    } else {
                                        Utility.showCommonDialog(mContext, getString(DialogTextIds.getInstance().getBriefTermFailureId()), null);
                                    }
                                }, () -> Utility.showCommonDialog(mContext, getString(DialogTextIds.getInstance().getBriefTermFailureId()), null));
                    }

                    @Override
                    public void onRequestDone(String apiErrorsCode) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onRequestFailure(boolean retry, String apiErrorsCode, String errorMessage) {
                        Utility.showRequestFailureDialog(mContext, retry, errorMessage);
                    }
                }));
    }
}
