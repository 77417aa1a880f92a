/*
 * Second step of the password reset: takes the mobile and temporary token passed in by the SMS
 * screen, collects a numeric code and sends it with the token, then on success routes to the reset
 * screen carrying the same token. A resend button sends a resend request with the token and is
 * locked behind a countdown, which onCreate starts and every resend restarts. onCreate keeps a set
 * order: extras come first because the footer text formats the mobile, views are found before
 * setupHeader and setupForm use them, and the form exists before the timer writes to resendButton.
 * onDestroy cancels the timer so ticks stop changing the button after the screen is gone.
 */
package com.ixvovo.mmrmmember;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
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

public class ForgetPasswordVerifyActivity extends BaseActivity {

    private FormView formView;

    private ImageView logoImage;

    private EditTextItem verifyCodeItem;
    private ImageButtonItem verifyButton;
    private ImageButtonItem resendButton;

    /**
     * Set to an empty string when the extra is missing or empty; stays null if the intent carries
     * no extras at all, because readIntentExtras returns early.
     */
    private String tempToken;
    private String mobile;

    /**
     * Stays null when the configured resend seconds are zero or less, because no timer is created
     * then.
     */
    private CountDownTimer resendTimer;

    private RequestCallback<EmptyResultResponse> verifyCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse result) {

            Postcard routeBuilder =
                    ARouter.getInstance().build(getString(AppStringIds.member_router_member_resetpassword));
            // The token forwarded is the one received from the SMS screen; the verify reply
            // carries no new one.
            routeBuilder.withString("member_reset_password_temp_token", tempToken);
            routeBuilder.navigation();
        }

        @Override
        public void onRequestDone(String rc) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean reload, String rc, String rm) {
            Utility.showRequestFailureDialog(mContext, reload, rm);
        }
    };

    private RequestCallback<EmptyResultResponse> resendCallback = new RequestCallback<EmptyResultResponse>() {
        // The message shown comes from the server reply's rm text.
        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            // Show success message
            Utility.showCommonDialog(mContext, result.getRm(), null);
        }

        @Override
        public void onRequestDone(String rc) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean reload, String rc, String rm) {
            Utility.showRequestFailureDialog(mContext, reload, rm);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.member_activity_forget_password_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // formView and logoImage are looked up by hand in bindViews rather than through this
        // binding.
        ButterKnife.bind(this);

        readIntentExtras();
        bindViews();
        setupHeader();
        setupForm();

        startResendTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The check covers the case where startResendTimer took its no-timer branch.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    private void bindViews() {
        formView = findViewById(ResourceIds.forgetpwd_form);
        logoImage = findViewById(ResourceIds.forgetpwd_logo);
    }

    private void readIntentExtras() {
        // Without extras both fields keep their null defaults.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        String tempTokenExtra = getIntent().getExtras().getString("member_forget_password_verify_temp_token");
        String mobileExtra = getIntent().getExtras().getString("member_forget_password_verify_mobile");

        // TextUtils.isEmpty treats null and empty alike, so both become an empty string.
        if (!TextUtils.isEmpty(tempTokenExtra)) {
            tempToken = tempTokenExtra;
        } else {
            tempToken = "";
        }

        if (!TextUtils.isEmpty(mobileExtra)) {
            mobile = mobileExtra;
        } else {
            mobile = "";
        }
    }

    private void setupForm() {

        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        final int ITEM_MARGIN = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        final int ITEM_PADDING = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        FormAdapter adapter = new FormAdapter();

        // The numeric input type only limits the keyboard; the adapter's validators decide whether
        // a code is accepted.
        verifyCodeItem = formKit.getDefaultSettingVerifyCodeItem(ThemeDrawables.getInstance().getRoundedBackground());
        verifyCodeItem.setTitleText(AppManager.getInstance().getStringId("memberforgetpwdverify_verifycode"))
                .setHint(AppManager.getInstance().getStringId("memberforgetpwdverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberforgetpwdverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        HeaderItem footerItem = new HeaderItem(mContext);
        // The footer formats the mobile read from the extras into its string resource.
        footerItem.setHeaderText(getString(AppManager.getInstance().getStringId("memberforgetpwdverify_footer"), mobile));
        footerItem.setHeaderTextSize(R.dimen.s);
        footerItem.setPadding(ITEM_PADDING, 0, ITEM_PADDING, 0);

        footerItem.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));

        verifyButton = new ImageButtonItem(mContext);
        verifyButton.setTitleText(AppManager.getInstance().getStringId("memberforgetpwdverify_b_verify"));
        verifyButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        verifyButton.setTitleTextSize(R.dimen.m);
        verifyButton.setPadding(0, ITEM_PADDING, 0, ITEM_PADDING);
        verifyButton.setMargin(ITEM_MARGIN, 0, ITEM_MARGIN, 0);
        verifyButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                .getColorId("common_btn_background_inside_main_background")));

        // Same check as the SMS screen's submitIfValid: an invalid form shows the adapter's error
        // text and sends nothing.
        verifyButton.setOnClickListener(view -> {
            if (!adapter.isValid()) {
                Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
            } else {
                submitVerifyCode();
            }
        });

        // No click listener is set here; startResendTimer attaches one depending on whether a
        // countdown runs. The text color comes from AppManager.getColor directly instead of
        // ContextCompat.
        resendButton = new ImageButtonItem(mContext);
        resendButton.setTitleText(AppManager.getInstance().getStringId("memberforgetpwdverify_b_resend"));
        resendButton.setTitleTextColor(AppManager.getInstance().getColor("common_btn_background_inside_second_text"));
        resendButton.setTitleTextSize(R.dimen.m);
        resendButton.setPadding(0, ITEM_PADDING, 0, ITEM_PADDING);
        resendButton.setMargin(ITEM_MARGIN, 0, ITEM_MARGIN, 0);
        resendButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                .getColorId("common_btn_background_inside_second_background")));

        adapter.addItem(verifyCodeItem);

        LineItem lineItem = new LineItem(mContext);
        lineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        adapter.addItem(lineItem);

        adapter.addItem(footerItem);

        lineItem = new LineItem(mContext);
        lineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        adapter.addItem(lineItem);

        adapter.addItem(verifyButton);

        // A smaller spacer separates the two buttons than the ones around the footer.
        lineItem = new LineItem(mContext);
        lineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        adapter.addItem(lineItem);

        adapter.addItem(resendButton);

        formView.setAdapter(adapter);
    }

    private void setupHeader() {
        setNavTitleText(AppManager.getInstance().getStringId("memberforgetpwdverify_title"));
        logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }

    private void submitVerifyCode() {
        ForgetPasswordVerifyBody.Params body = new ForgetPasswordVerifyBody.Params();
        body.setVerify_code(verifyCodeItem.getInputString());

        // The token goes to the request body separately from the params that hold the code.
        ForgetPasswordVerifyBody request = new ForgetPasswordVerifyBody(body, tempToken);
        showProgressDialog();

        MemberAPI.getInstance().forgetPasswordVerify(request, new RequestObserver<>(mContext, verifyCallback));
    }

    private void requestResendVerify() {

        ResendForgetVerifyBody request = new ResendForgetVerifyBody(tempToken);
        showProgressDialog();

        MemberAPI.getInstance().resendForgetVerify(request, new RequestObserver<>(mContext, resendCallback));
    }

    private void startResendTimer() {
        // The seconds come from local config; zero or less skips the countdown and enables resend
        // at once.
        Integer resendSeconds = AppManager.getInstance().getLocalConfigHelper().getMemberVerifyResendSeconds();
        if (resendSeconds > 0) {
            // For example, 60 seconds gives 60000 ms, ticking every 1000 ms.
            int resendTimeMillis = resendSeconds * 1000;

            resendTimer = new CountDownTimer(resendTimeMillis, 1000) {
                @Override
                public void onFinish() {
                    // When the countdown ends, the plain resend label and a working click listener
                    // are restored.
                    resendButton.setTitleText(getString(AppManager.getInstance().getStringId("memberforgetpwdverify_b_resend")));
                    resendButton.setOnClickListener(view -> {
                        resendVerification();
                    });
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 59400 ms remaining shows as 59
                    // seconds.
                    int totalSeconds = (int) (millisUntilFinished / 1000);
                    resendButton.setTitleText(getString(AppManager.getInstance().getStringId("memberforgetpwdverify_b_seconds"), String.valueOf(totalSeconds)));
                    // The listener is replaced on every tick with one that does nothing, so taps
                    // during the countdown are ignored.
                    resendButton.setOnClickListener(view -> {
                        // Resend is disabled while counting down
                    });
                }
            };
            resendTimer.start();
        } else {
            // With no countdown configured, the button is live right away.
            resendButton.setTitleText(getString(AppManager.getInstance().getStringId("memberforgetpwdverify_b_resend")));
            resendButton.setOnClickListener(view -> {
                resendVerification();
            });
        }
    }

    /**
     * The timer is restarted before the request is sent, so the button locks as soon as it is
     * tapped, whatever the request's result.
     */
    protected void resendVerification() {
        startResendTimer();
        requestResendVerify();
    }
}
