/*
 * Runs the second login step, where the user types a numeric code sent to their mobile number and
 * the activity submits it along with a temporary access token taken from the launching intent. A
 * successful check stores the member access token, registers the push token and then requests
 * which "register" terms the member has already read. Each request puts a tag into a shared
 * pending list, and the portal is opened only once that list empties and the login checker reports
 * a logged-in member. A countdown timer keeps the resend button idle until it expires, and each
 * resend starts the countdown again.
 */
package com.ixvovo.mmrmmember;

import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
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

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import term.api.TermApi;

import java.util.ArrayList;
import java.util.List;

public class LoginVerifyActivity extends BaseActivity {

    private FormView formView;
    private ImageView logoImage;

    /**
     * Both default to an empty string in readIntentExtras; tempAccessToken goes into the verify
     * and resend request bodies, and mobile is shown in the header text.
     */
    private String mobile;
    private String tempAccessToken;

    private EditTextItem verifyCodeItem;
    private HeaderItem headerItem;
    private ImageButtonItem verifyButton;
    private ImageButtonItem timerButton;

    private CountDownTimer countDownTimer;

    /**
     * Each request adds its callback's class name before it starts, and onRequestDone removes the
     * tag it receives. Each anonymous callback has its own class name, so the entries tell the
     * three requests apart.
     */
    private List<String> pendingRequestTagList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.member_activity_login_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        readIntentExtras();

        setupTitleAndLogo();
        setupForm();

        // Must run after setupForm, because the timer writes to timerButton, which setupForm
        // creates.
        startCountDownTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void bindViews() {
        formView = findViewById(R.id.verify_form);
        logoImage = findViewById(R.id.login_verify_image);
    }

    private void readIntentExtras() {
        // Missing or empty extras leave these as empty strings instead of null.
        mobile = "";
        tempAccessToken = "";

        if (getIntent() != null && getIntent().getExtras() != null) {
            String temp_temp_access_token = getIntent().getExtras().getString("login_verify_temp_access_token");
            String temp_temp_mobile = getIntent().getExtras().getString("login_verify_mobile");

            if (!TextUtils.isEmpty(temp_temp_access_token)) {
                tempAccessToken = temp_temp_access_token;
            }
            if (!TextUtils.isEmpty(temp_temp_mobile)) {
                mobile = temp_temp_mobile;
            }
        }
    }

    private void setupTitleAndLogo() {
        setNavTitleText(AppManager.getInstance().getStringId("memberloginverify_title"));

        logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
        // The image is set first and then hidden if the themed logo resource does not exist.
        boolean brandLogoExist = Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
        if (!brandLogoExist) {
            logoImage.setVisibility(View.GONE);
        }
    }

    private void setupForm() {
        // The form kit gets an empty list and is used only to build the default verify-code field.
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        int sideMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int headerFooterPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        FormAdapter formAdapter = new FormAdapter();

        // The empty-error message is what formAdapter.isValid and getFormEmptyErrorMessage report
        // when the field is blank.
        verifyCodeItem = formKitHelper.getDefaultSettingVerifyCodeItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberloginverify_verifycode"))
                .setHint(AppManager.getInstance().getStringId("memberloginverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberloginverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        headerItem = new HeaderItem(mContext);
        // The footer string resource is formatted with the mobile number, which may be empty.
        headerItem.setHeaderText(getString(AppManager.getInstance().getStringId("memberloginverify_footer"), mobile));
        headerItem.setHeaderTextSize(R.dimen.s);
        headerItem.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        headerItem.setPadding(headerFooterPadding, 0, headerFooterPadding, 0);

        final ImageButtonItem verifyButtonItem = new ImageButtonItem(mContext);
        verifyButtonItem.setTitleText(AppManager.getInstance().getStringId("memberloginverify_b_verify"));
        verifyButtonItem.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        verifyButtonItem.setTitleTextSize(R.dimen.m);
        verifyButtonItem.setPadding(0, headerFooterPadding, 0, headerFooterPadding);
        verifyButtonItem.setMargin(sideMargin, 0, sideMargin, 0);
        verifyButtonItem.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        verifyButtonItem.setOnClickListener(v -> {
            // The request is sent only when the form is valid; otherwise a dialog shows the
            // empty-field error.
            boolean formValidation = formAdapter.isValid();
            if (formValidation) {
                submitLoginVerify();
            } else {
                Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
            }
        });
        verifyButton = verifyButtonItem;

        ImageButtonItem resendButtonItem = new ImageButtonItem(mContext);
        resendButtonItem.setTitleText(AppManager.getInstance().getStringId("memberloginverify_b_resend"));
        resendButtonItem.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_text")));
        resendButtonItem.setTitleTextSize(R.dimen.m);
        resendButtonItem.setPadding(0, headerFooterPadding, 0, headerFooterPadding);
        resendButtonItem.setMargin(sideMargin, 0, sideMargin, 0);
        resendButtonItem.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_second_background")));
        // Its title and click listener are filled in by startCountDownTimer, not here.
        timerButton = resendButtonItem;

        // Items show in the order added: code field, spacer, header, spacer, verify button,
        // smaller spacer, resend button.
        formAdapter.addItem(verifyCodeItem);

        LineItem commonHeaderLineItem = new LineItem(mContext);
        commonHeaderLineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(commonHeaderLineItem);

        formAdapter.addItem(headerItem);

        LineItem commonFooterLineItem = new LineItem(mContext);
        commonFooterLineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(commonFooterLineItem);

        formAdapter.addItem(verifyButton);

        LineItem timerButtonLineItem = new LineItem(mContext);
        timerButtonLineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(timerButtonLineItem);

        formAdapter.addItem(timerButton);

        formView.setAdapter(formAdapter);
    }

    private void submitLoginVerify() {
        LoginVerifyBody.Params params = new LoginVerifyBody.Params(verifyCodeItem.getInputString());
        LoginVerifyBody requestBody = new LoginVerifyBody(params, tempAccessToken);

        showProgressDialog();
        // The tag is added before the call, so the list is not empty while this request is running
        // and navigation waits for it.
        pendingRequestTagList.add(loginVerifyCallback.getClass().getName());
        MemberAPI.getInstance().loginVerify(requestBody, new RequestObserver(mContext, loginVerifyCallback));
    }

    private void requestMyReadTerm() {
        // The list holds the single term type "register", which the response filter also looks
        // for.
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {{
            add("register");
        }});
        // Reads the member token that loginVerifyCallback stored just before calling this method.
        MyReadTermBody requestBody = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        pendingRequestTagList.add(myReadTermCallback.getClass().getName());
        TermApi.getInstance().myReadTerm(requestBody, new RequestObserver(mContext, myReadTermCallback));
    }

    private void requestResendLoginVerify() {
        ResendLoginVerifyBody requestBody = new ResendLoginVerifyBody(tempAccessToken);

        showProgressDialog();
        pendingRequestTagList.add(resendVerifyCallback.getClass().getName());
        MemberAPI.getInstance().resendLoginVerify(requestBody, new RequestObserver(mContext, resendVerifyCallback));
    }

    private RequestCallback loginVerifyCallback = new RequestCallback<LoginVerifyResponse>() {
        @Override
        public void onRequestSuccess(LoginVerifyResponse response) {
            // Stored first, because requestMyReadTerm builds its body from this token.
            MemberHelper.setMemberAccessToken(mContext, response.getData());

            PushModuleReflectHelper.getInstance().registerPushToken(mContext);

            // The term request adds its own tag. If this runs before this callback's
            // onRequestDone, the list stays non-empty and navigation waits for the term request to
            // finish.
            requestMyReadTerm();
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequestTagList.remove(tag);

            // Closes the progress dialog when nothing is pending; after a failed verify, the login
            // check keeps the user on this screen.
            navigateToPortalIfLoggedIn();
        }

        @Override
        public void onRequestFailure(boolean expired, String code, String message) {
            Utility.showRequestFailureDialog(mContext, expired, message);
        }
    };

    private RequestCallback resendVerifyCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // Shows the server's result message from the resend response.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequestTagList.remove(tag);

            // Once the resend is the only request and it completes, this dismisses the progress
            // dialog and opens the portal only if the member is already logged in.
            navigateToPortalIfLoggedIn();
        }

        @Override
        public void onRequestFailure(boolean expired, String code, String message) {
            Utility.showRequestFailureDialog(mContext, expired, message);
        }
    };

    private RequestCallback myReadTermCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Keeps the first entry whose type is "register" and saves its terms; if no entry
            // matches, nothing is saved.
            Stream.of(response.getData())
                    .filter(bean -> TextUtils.equals("register", ((TermInformationBean) bean).getType()))
                    .findFirst()
                    .ifPresent(bean -> MemberHelper.setMemberAlreadyReadTerm(mContext, ((TermInformationBean) bean).getTerms()));
        }

        @Override
        public void onRequestDone(String tag) {
            // Fired from onRequestDone, not onRequestSuccess, so the login-success event does not
            // depend on the term data arriving.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();

            pendingRequestTagList.remove(tag);

            navigateToPortalIfLoggedIn();
        }

        @Override
        public void onRequestFailure(boolean expired, String code, String message) {

        }
    };

    private void startCountDownTimer() {
        // For example, 60 gives a 60,000 ms timer that ticks every 1,000 ms.
        Integer resendSeconds = AppManager.getInstance().getLocalConfigHelper().getMemberVerifyResendSeconds();

        if (resendSeconds > 0) {
            countDownTimer = new CountDownTimer(resendSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Integer division truncates, so 59,400 ms remaining shows as 59.
                    int seconds = (int) (millisUntilFinished / 1000);
                    timerButton.setTitleText(getString(AppManager.getInstance().getStringId("memberloginverify_b_seconds"),   String.valueOf(seconds)));
                    // The listener is replaced with a no-op on every tick, so taps during the
                    // countdown do nothing.
                    timerButton.setOnClickListener(v -> {
                        // No action while the countdown is running
                    });
                }

                @Override
                public void onFinish() {
                    timerButton.setTitleText(getString(AppManager.getInstance().getStringId("memberloginverify_b_resend")));
                    // After the countdown, a tap restarts the timer and sends a resend request.
                    timerButton.setOnClickListener(v -> onResendClick());
                }
            };
            countDownTimer.start();
        } else {
            // A value of zero or less skips the countdown, and the resend button works at once.
            timerButton.setTitleText(getString(AppManager.getInstance().getStringId("memberloginverify_b_resend")));
            timerButton.setOnClickListener(v -> onResendClick());
        }

    }

    protected void onResendClick() {
        // This is only reachable after the previous timer has finished or when none was created,
        // so restarting does not leave two timers running. Starting before the request locks the
        // button right away.
        startCountDownTimer();
        requestResendLoginVerify();
    }

    private void navigateToPortalIfLoggedIn() {
        // Acts only after every tracked request has reported done.
        if (pendingRequestTagList.isEmpty()) {
            dismissProgressDialog();
            // The dialog is dismissed even when the member is not logged in, for example after a
            // resend or a rejected code.
            boolean isLoginSucceed = LoginChecker.isLogin(mContext);
            if (isLoginSucceed) {

                List<FirebaseApp> apps = FirebaseApp.getApps(mContext);

                // The login event is logged only when a FirebaseApp has been initialized.
                if (!apps.isEmpty()) {
                    getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.LOGIN, new Bundle());
                }

                Postcard routeBuilder = ARouter.getInstance().build(getString(R.string.router_member_portal));
                // CLEAR_TOP with SINGLE_TOP reuses an existing portal instance in the task and
                // removes the activities above it, including this one.
                routeBuilder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                routeBuilder.navigation(mContext);
            }
        }
    }

}
