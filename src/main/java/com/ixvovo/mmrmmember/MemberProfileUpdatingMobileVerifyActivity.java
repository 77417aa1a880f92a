/*
 * Lets a member confirm a new mobile number by entering the verification code sent to it, or ask
 * for the code to be sent again. onCreate reads the mobile number from the intent extras, builds
 * the form and starts a countdown that keeps the resend button inactive until the configured wait
 * is over. A verify tap checks the form and posts the code through MemberAPI; verifyCallback hides
 * the progress dialog and shows a success dialog that routes back to the member profile screen. A
 * resend tap restarts the countdown and calls the resend endpoint, whose result resendCallback
 * shows in a dialog, and onDestroy cancels whichever timer is stored.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmember.model.backend.data.MemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendMemberVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;

/**
 * Each of the two requests shows a progress dialog before it starts, and the matching callback's
 * onRequestDone dismisses it.
 */
public class MemberProfileUpdatingMobileVerifyActivity extends BaseActivity {
    private ImageView logoImage;
    private FormAdapter form;
    private FormView formView;
    private EditTextItem verifyCodeItem;
    private HeaderItem footerText;
    private ImageButtonItem verifyButton;
    private ImageButtonItem resendButton;

    /**
     * Stays an empty string when the intent carries no mobile extra or an empty one, and is only
     * used to fill the footer text.
     */
    private String mobile = "";

    /**
     * Holds the timer created by the latest startResendCountdown call so onDestroy can cancel it;
     * it stays null if the configured wait was never positive.
     */
    private CountDownTimer countDownTimer;

    private void initViews() {
        // Must run before setupHeader and setupForm, since they dereference logoImage and
        // formView.
        this.formView = findViewById(ResourceIds.update_mobile_verify_form);
        this.logoImage = findViewById(ResourceIds.update_mobile_verify_image);
    }

    private void setupHeader() {
        setNavTitleText(AppManager.getInstance().getStringId("memberprofilemobileverify_title"));
        this.logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }

    /**
     * Only the typed code goes into the request body; the mobile number read from the intent is
     * not sent.
     */
    private void submitVerify() {
        MemberVerifyBody.Params params = new MemberVerifyBody.Params();
        params.setVerify_code(verifyCodeItem.getInputString());
        MemberVerifyBody body = new MemberVerifyBody(params);

        showProgressDialog();

        MemberAPI.getInstance().memberVerify(
                body,
                new RequestObserver<>(mContext, verifyCallback));
    }

    private void resendVerify() {
        // The resend request is sent with a body that has no parameters set.
        ResendMemberVerifyBody body = new ResendMemberVerifyBody();

        showProgressDialog();

        MemberAPI.getInstance().resendMemberVerify(
                body,
                new RequestObserver<>(mContext, resendCallback));
    }

    private void startResendCountdown() {
        // The wait is read from local config each time, so every resend restarts the full wait.
        Integer waitTime = AppManager.getInstance().getLocalConfigHelper().getMemberVerifyResendSeconds();

        if (waitTime > 0) {
            // The seconds are converted to milliseconds with a one-second tick; for example, a
            // 60-second wait gives 60000 ms and about one tick per second.
            countDownTimer = new CountDownTimer(waitTime * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59500 ms left shows as 59 seconds.
                    int sec = (int) (millisUntilFinished / 1000);
                    resendButton.setTitleText(getString(AppManager.getInstance().getStringId("memberprofilemobileverify_b_seconds"), String.valueOf(sec)));
                    // The listener is replaced on each tick with an empty lambda, so taps during
                    // the countdown do nothing.
                    resendButton.setOnClickListener(v -> {
                        // Disable
                    });
                }

                public void onFinish() {
                    resendButton.setTitleText(getString(AppManager.getInstance().getStringId("memberprofilemobileverify_b_resend")));
                    // Once the countdown ends, the button shows the resend label again and taps
                    // reach onResendClicked.
                    resendButton.setOnClickListener(v -> onResendClicked());
                }
            }.start();
        } else {
            // 秒數不大於 0，代表不用等待，重送按鈕直接可以用
            resendButton.setTitleText(getString(AppManager.getInstance().getStringId("memberprofilemobileverify_b_resend")));
            resendButton.setOnClickListener(v -> onResendClicked());
        }
    }

    /*******************************
     * CallBack
     ******************************/
    private RequestCallback verifyCallback = new RequestCallback<EmptyResultResponse>() {
        // On success the server's message from getRm() is shown, and the dialog's button leads
        // back to the profile screen.
        @Override
        public void onRequestSuccess(EmptyResultResponse body) {
            showVerifySuccess(body.getRm());
        }

        @Override
        public void onRequestDone(String message) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isParseError, String code, String message) {
            // The error code is not used; only the parse flag and the message reach the failure
            // dialog.
            Utility.showRequestFailureDialog(mContext, isParseError, message);
        }
    };

    private RequestCallback resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse body) {
            // The resend result is shown with no action on dismiss, so the member stays on this
            // screen to enter the new code.
            Utility.showCommonDialog(mContext, body.getRm(), null);
        }

        @Override
        public void onRequestDone(String message) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isParseError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isParseError, message);
        }
    };

    /**
     * Used by onVerifyClicked to validate the code field before anything is sent.
     */
    protected FormAdapter getForm() {
        return form;
    }

    @Override
    protected int getContentView() {
        return MemberLayouts.member_activity_member_profile_updating_mobile_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readIntentArgs has to come before setupForm because the footer text formats the mobile
        // number when the form is built.
        readIntentArgs();
        initViews();
        setupHeader();
        setupForm();

        // 開始重新發送驗證碼的等待秒數
        startResendCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The guard covers the case where the wait was not positive and no timer was ever created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /*******************************
     * Show Result
     ******************************/
    protected void showVerifySuccess(String message) {
        // When the dialog button is tapped, the profile route is opened with clear-top and
        // single-top flags, so an existing profile activity in the task is brought to the front
        // and the activities above it are removed, including this one.
        Utility.showCommonDialog(mContext, message, v -> {
            Postcard builder = ARouter.getInstance().build(getString(AppStringIds.router_member_profile));
            builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.navigation(mContext);
        });
    }

    /*******************************
     * Intent Args
     ******************************/
    protected void readIntentArgs() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Only a non-empty value replaces the default empty string.
            String mobile = getIntent().getExtras().getString("member_profile_updating_mobile_verify_mobile");
            if (!TextUtils.isEmpty(mobile))
                this.mobile = mobile;
        }
    }

    /*******************************
     * Setup Form Methods
     ******************************/
    protected void setupForm() {
        // The kit is built with an empty list and used only to produce the preset verify code
        // item.
        BaseFormKitHelper<MemberProfileDataBean> helper = new MemberFormKit(mContext,new ArrayList<>());

        int margin = getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
        int padding = mContext.getResources().getDimensionPixelOffset(DimenRes.common_padding_14);

        this.form = new FormAdapter();
        // Number-only input; the empty-error text is built from the same title string, and the
        // form's isValid check reports it when the field is left blank.
        this.verifyCodeItem = helper.getDefaultSettingVerifyCodeItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberprofilemobileverify_verifycode"))
                .setHint(AppManager.getInstance().getStringId("memberprofilemobileverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,AppManager.getInstance().getStringId("memberprofilemobileverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        // ----
        HeaderItem item;
        item = new HeaderItem(mContext);
        // The mobile number is formatted into the footer string, so the member sees which number
        // the code was sent to.
        item.setHeaderText(getString(AppManager.getInstance().getStringId("memberprofilemobileverify_footer"), mobile));
        item.setHeaderTextSize(DimenRes.s);
        item.setPadding(padding, 0, padding, 0);
        item.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        this.footerText = item;

        // ----
        ImageButtonItem button;
        button = new ImageButtonItem(mContext);
        button.setTitleText(AppManager.getInstance().getStringId("memberprofilemobileverify_b_verify"));
        button.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        button.setTitleTextSize(DimenRes.m);
        button.setPadding(0, padding, 0, padding);
        button.setMargin(margin, 0, margin, 0);
        button.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        // Only the verify button gets its click listener here; the resend button's listener is set
        // by startResendCountdown.
        button.setOnClickListener(v -> onVerifyClicked());
        this.verifyButton = button;

        button = new ImageButtonItem(mContext);
        button.setTitleText(AppManager.getInstance().getStringId("memberprofilemobileverify_b_resend"));
        button.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_text")));
        button.setTitleTextSize(DimenRes.m);
        button.setPadding(0, padding, 0, padding);
        button.setMargin(margin, 0, margin, 0);
        button.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_background")));
        this.resendButton = button;

        // The order of addItem calls fixes the on-screen order: code field, spacer, footer,
        // spacer, verify button, spacer, resend button, spacer.
        form.addItem(this.verifyCodeItem);

        LineItem line;
        line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_20));
        this.form.addItem(line);
        this.form.addItem(this.footerText);
        line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_20));
        this.form.addItem(line);
        this.form.addItem(this.verifyButton);
        line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
        this.form.addItem(line);
        this.form.addItem(this.resendButton);
        line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
        this.form.addItem(line);

        this.formView.setAdapter(form);
    }

    /*******************************
     * Form Actions
     ******************************/
    protected void onResendClicked() {
        // 開始重新發送驗證碼的等待秒數
        startResendCountdown();

        // 重新發送驗證碼
        resendVerify();
    }

    protected void onVerifyClicked() {
        // If the form is invalid, the collected empty-field message is shown in a dialog and no
        // request is made.
        if (!getForm().isValid()) {
            String message = Utility.getFormEmptyErrorMessage(getForm());
            Utility.showCommonDialog(mContext, message, null);
            return;
        }

        submitVerify();
    }
}
