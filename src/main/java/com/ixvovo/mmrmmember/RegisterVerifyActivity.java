/*
 * Runs the step where a newly registered user enters the verification code sent to their mobile.
 * The launching Intent provides a temporary token, the mobile number, and a flag that adds a
 * button for changing the number. A successful verify stores the member access token and then
 * starts a read-terms request. The tags of the active requests are kept in pendingRequests, and
 * only when that list empties and the user counts as logged in does onRegisterComplete register
 * push, log analytics and route to the member portal. A resend countdown turns the resend button
 * off while it runs, and the change-number screen returns its result through request code 11.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.google.firebase.FirebaseApp;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;
import term.api.TermApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 註冊認證碼驗證頁
 *
 */

public class RegisterVerifyActivity extends BaseActivity {

    /**
     * Holds the listener class names added just before each verify, resend or read-terms request.
     * Each onRequestDone removes its tag and then checks whether the list is empty. The removal
     * only clears an entry when the tag passed in equals the class name that was added.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private FormAdapter formAdapter;
    /**
     * Text item under the code field that shows the target number; onActivityResult rewrites it
     * when the number changes.
     */
    private HeaderItem footerItem;
    private EditTextItem verifyCodeItem;
    private ImageButtonItem verifyButton;
    private ImageButtonItem resendButton;
    private ImageButtonItem updateMobileButton;
    private ImageView logoImage;
    private FormView formView;
    /**
     * Set on each countdown start and cancelled in onDestroy, so that ticks stop updating the
     * button after the activity is gone.
     */
    private CountDownTimer resendTimer;

    private String tempToken;
    private String mobile;

    private String serverMessage;
    /**
     * Decides whether buildForm adds the change-number button. It is true when the extra is
     * missing but extras exist, and it stays false when the Intent has no extras at all.
     */
    private boolean updateMobileEnabled; //是否開更新註冊門號功能;

    /**
     * On success, the access token must be saved before requestReadTerms, because that request
     * reads the token back from MemberHelper. The server message is kept for the dialog shown in
     * onRegisterComplete.
     */
    private RequestCallback verifyListener = new RequestCallback<RegisterVerifyResponse>() {
        @Override
        public void onRequestSuccess(RegisterVerifyResponse response) {
            serverMessage = response.getRm();
            MemberHelper.setMemberAccessToken(mContext, response.getData());

            MemberModuleEventHelper.getInstance().memberRegisterSuccess();

            /** Term API - Read terms of register **/
            requestReadTerms();
        }

        // The read-terms tag is added during onRequestSuccess. So if success is delivered before
        // done, the list still holds that tag here and completion waits for the terms request.
        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            onPendingRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerHandledFailure, String code, String rm) {
            Utility.showRequestFailureDialog(mContext, isServerHandledFailure, rm);
        }
    };

    /**
     * Resend shows the server's message on success; its done path also runs onPendingRequestsDone,
     * but before login that check does not go on to completion.
     */
    private RequestCallback resendListener = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            onPendingRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerHandledFailure, String code, String rm) {
            Utility.showRequestFailureDialog(mContext, isServerHandledFailure, rm);
        }
    };

    @Override
    protected int getContentView() {
        return MemberLayouts.member_activity_register_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before setupHeader and buildForm use them, and the
        // extras must be read before buildForm uses mobile and updateMobileEnabled. buildForm must
        // also finish before startResendCountdown, because the countdown changes resendButton.
        super.onCreate(savedInstanceState);

        bindViews();
        readIntentExtras();
        setupHeader();
        buildForm();
        startResendCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (resendTimer != null) {
            resendTimer.cancel();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the request code navigateUpdateMobile uses, and the extra key matches the one
        // RegisterUpdatingMobileActivity puts in its result. A cancelled or empty result leaves
        // the current number and footer as they are.
        switch (requestCode) {
            case 11:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        mobile = data.getStringExtra("member_register_verify_mobile");
                        footerItem.setHeaderText(
                                getString(AppManager.getInstance().getStringId("memberregisterverify_footer"), mobile)
                        );
                    }

                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setGACurrentScreen(getString(AppStringIds.screen_registerverify)); //MyGA 設定螢幕事件
    }

    private void bindViews() {
        formView = findViewById(ResourceIds.register_verify_form);
        logoImage = findViewById(ResourceIds.register_verify_image);
    }

    /**
     * The image is set first and then hidden when the resource check fails, so a missing step
     * image collapses the view instead of leaving blank space.
     */
    private void setupHeader() {
        setNavTitleText(AppManager.getInstance().getStringId("memberregisterverify_title"));
        logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_register_step_03_n"));
        if(!Utility.checkResourceImageExist(mContext,AppManager.getInstance().getMipmapId("img_register_step_03_n")))
            logoImage.setVisibility(View.GONE);
    }


    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    protected String getServerMessage() {
        return serverMessage;
    }

    /**
     * All three strings are reset to empty first, so each field is non-null even when the Intent
     * or extras are missing or the strings are blank.
     */
    protected void readIntentExtras() {
        tempToken = "";
        mobile = "";
        serverMessage = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("member_register_verify_temp_token");
            String verifyMobile = getIntent().getExtras().getString("member_register_verify_mobile");
            boolean updateMobileEnabled = getIntent().getExtras().getBoolean("member_register_verify_update_mobile", true);

            if (!TextUtils.isEmpty(token)) {
                tempToken = token;
            }

            if (!TextUtils.isEmpty(verifyMobile)) {
                mobile = verifyMobile;
            }

            // 是否開更新註冊門號功能
            this.updateMobileEnabled = updateMobileEnabled;

        }
    }

    /**
     * Items are added top to bottom: code field, spacer, footer, spacer, verify button, spacer,
     * resend button. When enabled, a further spacer and the change-number button follow.
     */
    protected void buildForm() {

        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        int item_margin_10 = getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
        int padding14 = mContext.getResources().getDimensionPixelOffset(DimenRes.common_padding_14);

        formAdapter = new FormAdapter();

        //驗證碼
        verifyCodeItem = formKitHelper.getDefaultSettingVerifyCodeItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberregisterverify_verifycode"))
                .setHint(AppManager.getInstance().getStringId("memberregisterverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberregisterverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        // The footer's string resource is formatted with the current number, so an empty number
        // still yields the template text with nothing filled in.
        footerItem = new HeaderItem(mContext);
        footerItem.setHeaderText(getString(AppManager.getInstance().getStringId("memberregisterverify_footer"), mobile));
        footerItem.setHeaderTextSize(DimenRes.s);
        footerItem.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        footerItem.setPadding(padding14, 0, padding14, 0);

        //認證按鈕
        verifyButton = new ImageButtonItem(mContext);
        verifyButton.setTitleText(AppManager.getInstance().getStringId("memberregisterverify_b_verify"));
        verifyButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        verifyButton.setTitleTextSize(DimenRes.m);
        verifyButton.setPadding(0, padding14, 0, padding14);
        verifyButton.setMargin(item_margin_10, 0, item_margin_10, 0);
        verifyButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        verifyButton.setOnClickListener(view -> validateAndVerify());

        //重新發送按鈕
        resendButton = new ImageButtonItem(mContext);
        resendButton.setTitleText(AppManager.getInstance().getStringId("memberregisterverify_b_resend"));
        resendButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_text")));
        resendButton.setTitleTextSize(DimenRes.m);
        resendButton.setPadding(0, padding14, 0, padding14);
        resendButton.setMargin(item_margin_10, 0, item_margin_10, 0);
        resendButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_background")));
        // This listener is replaced by startResendCountdown right after buildForm, either with a
        // no-op while counting or with the same action once done.
        resendButton.setOnClickListener(view -> onResendClicked());

        //更新註冊門號按鈕
        updateMobileButton = new ImageButtonItem(mContext);
        updateMobileButton.setTitleText(AppManager.getInstance().getStringId("memberregisterverify_b_updatemobile"));
        updateMobileButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_text")));
        updateMobileButton.setTitleTextSize(DimenRes.m);
        updateMobileButton.setPadding(0, padding14, 0, padding14);
        updateMobileButton.setMargin(item_margin_10, 0, item_margin_10, 0);
        updateMobileButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_background")));
        updateMobileButton.setOnClickListener(view -> navigateUpdateMobile());


        //Form 排版設定
        formAdapter.addItem(verifyCodeItem);
        LineItem codeSpacer = new LineItem(mContext);
        codeSpacer.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_20));
        formAdapter.addItem(codeSpacer);
        formAdapter.addItem(footerItem);
        LineItem footerSpacer = new LineItem(mContext);
        footerSpacer.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_20));
        formAdapter.addItem(footerSpacer);
        formAdapter.addItem(verifyButton);
        LineItem verifySpacer = new LineItem(mContext);
        verifySpacer.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
        formAdapter.addItem(verifySpacer);
        formAdapter.addItem(resendButton);

        //是否開更新註冊門號功能
        if (updateMobileEnabled) {
            LineItem resendSpacer = new LineItem(mContext);
            resendSpacer.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
            getFormAdapter().addItem(resendSpacer);
            getFormAdapter().addItem(updateMobileButton);
        }

        formView.setAdapter(getFormAdapter());
    }



    /**
     * Reached only from onPendingRequestsDone once all tracked requests have finished and the user
     * is logged in. The sign_up event is logged only when a FirebaseApp is set up. Navigation to
     * the member portal waits for the user to close the dialog, and the flags bring an existing
     * portal instance to the top instead of stacking a new one.
     */
    protected void onRegisterComplete() {

        // 註冊成功, 向Server註冊推播Token
        PushModuleReflectHelper registerPushToken = PushModuleReflectHelper.getInstance();
        registerPushToken.registerPushToken(mContext);

        if (!FirebaseApp.getApps(mContext).isEmpty()) {
            getFirebaseAnalytics().logEvent("sign_up", new Bundle());
        }

        Utility.showCommonDialog(mContext, getServerMessage(), view -> {
            Postcard builder = ARouter.getInstance().build(getString(AppStringIds.router_member_portal));
            builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.navigation(mContext);
        });
    }


    /**
     * The countdown restarts before the request is sent, so the button is turned off at once for
     * the configured period.
     */
    protected void onResendClicked() {
        startResendCountdown();
        requestResend();
    }

    /**
     * The token is passed under the key RegisterUpdatingMobileActivity reads, and request code 11
     * routes its result back to onActivityResult.
     */
    protected void navigateUpdateMobile() {
        Postcard builder = ARouter.getInstance().build(getString(AppStringIds.member_router_register_updating_mobile));
        builder.withString("member_register_updating_mobile_temp_token", tempToken);
        builder.navigation((Activity) mContext, 11);
    }

    private void startResendCountdown() {

        // A configured value of zero or less skips the timer and leaves resend usable at once.
        Integer remainingSeconds = AppManager.getInstance().getLocalConfigHelper().getMemberVerifyResendSeconds();

        if (remainingSeconds > 0) {
            // Converts seconds to milliseconds and ticks every second; for example 60 seconds
            // gives a 60000 ms timer.
            resendTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 59400 ms remaining shows 59.
                    int seconds = (int) (millisUntilFinished / 1000);
                    resendButton.setTitleText(
                            getString(AppManager.getInstance().getStringId("memberregisterverify_b_seconds"), String.valueOf(seconds))
                    );
                    // A no-op listener is set on each tick so taps during the countdown do
                    // nothing, until onFinish puts onResendClicked back.
                    resendButton.setOnClickListener(view -> {
                        //do nothing
                    });
                }

                @Override
                public void onFinish() {
                    resendButton.setTitleText(
                            getString(AppManager.getInstance().getStringId("memberregisterverify_b_resend"))
                    );
                    resendButton.setOnClickListener(view -> onResendClicked());
                }
            }.start();
        } else {
            resendButton.setTitleText(
                    getString(AppManager.getInstance().getStringId("memberregisterverify_b_resend"))
            );
            resendButton.setOnClickListener(view -> onResendClicked());
        }
    }

    protected void validateAndVerify() {
        if (!getFormAdapter().isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(getFormAdapter()), null);
        } else {
            submitVerify();
        }
    }

    /**
     * Runs after every done callback, but only acts once the list is empty. The login check keeps
     * a finished resend, or a failed verify, from going on to registration completion.
     */
    private void onPendingRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            boolean isLogin = LoginChecker.isLogin(mContext);
            if (isLogin) {
                onRegisterComplete();
            }

        }
    }

    /**
     * Term API - to read terms.
     */
    private RequestCallback termListener = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Only the first entry whose type is "register" is stored as read terms; a response
            // with no such entry stores nothing.
            Stream.of(response.getData())
                    .filter(bean -> TextUtils.equals("register", bean.getType()))
                    .findFirst().ifPresent(bean -> {
                MemberHelper.setMemberAlreadyReadTerm(mContext, bean.getTerms());
            });
        }

        // Runs whether the terms request succeeds or fails: it fires the login-success event and
        // clears its tag, so a terms failure still lets completion go ahead.
        @Override
        public void onRequestDone(String tag) {

            MemberModuleEventHelper.getInstance().memberLoginSuccess();

            pendingRequests.remove(tag);
            onPendingRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerHandledFailure, String code, String rm) {

        }
    };

    /**
     * Called from verify success. It depends on the access token saved just before, and it adds
     * its tag before sending so that the pending list is not empty in between.
     */
    private void requestReadTerms() {

        List<String> typeArray = new ArrayList<String>() {
            {
                add("register");
            }
        };

        MyReadTermBody.Params params = new MyReadTermBody.Params(typeArray);

        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();

        pendingRequests.add(termListener.getClass().getName());
        TermApi.getInstance().myReadTerm(body, new RequestObserver<>(mContext, termListener));
    }

    /**
     * The verify request sends the typed code with the temporary token; its tag is added before
     * the call so that the done callback finds it to remove.
     */
    private void submitVerify() {

        RegisterVerifyBody.Params params = new RegisterVerifyBody.Params();
        params.setVerify_code(verifyCodeItem.getInputString());

        RegisterVerifyBody body = new RegisterVerifyBody(params, tempToken);


        showProgressDialog();

        pendingRequests.add(verifyListener.getClass().getName());
        MemberAPI.getInstance().registerVerify(body, new RequestObserver<>(mContext, verifyListener));
    }

    /**
     * Sends only the temporary token; the pending tag is added so that its done callback can clear
     * the progress dialog through onPendingRequestsDone.
     */
    private void requestResend() {

        ResendRegisterVerifyBody body = new ResendRegisterVerifyBody(tempToken);

        showProgressDialog();

        pendingRequests.add(resendListener.getClass().getName());
        MemberAPI.getInstance().resendRegisterVerify(body, new RequestObserver<>(mContext, resendListener));
    }



}
