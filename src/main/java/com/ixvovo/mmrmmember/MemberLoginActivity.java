/*
 * Member login screen: it builds an account and password form, a row of accessory buttons and an
 * optional third-party login section, all driven by the app's button configuration. It then logs
 * the member in either with account and password through MemberReflectHelper or with a third-party
 * token through ThirdPartyLogin. After a successful login it stores the access token, registers
 * the push token and fetches the member's read "register" terms. The shared pendingRequests list
 * tracks running requests, and checkLoginComplete opens the member portal only when that list is
 * empty and a login is recorded.
 */
package com.ixvovo.mmrmmember;

import com.google.firebase.FirebaseApp;
import com.google.android.gms.common.util.CollectionUtils;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.buttonaction.MemberButtonRouter;
import com.ixvovo.mmrmmember.buttonaction.PrimaryButtonIds;
import com.ixvovo.mmrmmember.buttonaction.SecondaryButtonIds;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.drawable.MemberDrawables;
import com.ixvovo.mmrmmember.thirdpartylogin.ThirdPartyDividerFormItem;
import com.ixvovo.mmrmmember.thirdpartylogin.ThirdPartyLoginSection;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import term.api.TermApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberLoginActivity extends BaseActivity {

    private ImageView logoView;
    private FormView formView;
    private LinearLayout accessoryLayout;
    private FormView thirdPartyFormView;

    private FacebookLoginHelper facebookLoginHelper;
    // Tags of requests still running; the member portal opens once all of them are done
    private List<String> pendingRequests = new ArrayList<>();
    private ButtonHelper loginConfig;
    private FormAdapter formKit;
    private AccountItem accountItem;
    private PasswordItem passwordItem;
    private ImageButtonItem loginButton;

    /**
     * Handles the read-terms reply. On success it keeps the first term whose type is "register"
     * and stores its terms as already read; if no such term is present, nothing is stored.
     */
    private RequestCallback termsCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            Stream
                    .of(response.getData())
                    .filter(term -> TextUtils.equals("register", term.getType()))
                    .findFirst()
                    .ifPresent(term -> MemberHelper.setMemberAlreadyReadTerm(mContext, term.getTerms()));
        }

        // A failed terms request shows no dialog, so the login itself is not reported as failed.
        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {

        }

        @Override
        public void onRequestDone(String requestTag) {
            // The login-success event fires here on request completion, not in onRequestSuccess,
            // so it does not depend on the terms lookup succeeding.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            // Removing this tag and then rechecking is what lets the portal open after the terms
            // request ends.
            pendingRequests.remove(requestTag);

            checkLoginComplete();
        }
    };

    /**
     * Sends third-party verification data for the given source and reacts to the result. This path
     * adds no tag of its own, so opening the portal depends on the tag that fetchRegisterTerms
     * adds.
     */
    private void loginWithThirdParty(@ThirdPartySourceEnum.SourceEnumDef final String source, Map<String, Object> data) {
        ThirdPartyLogin.loginWithThirdCRMData(source, data, new LoginWithThirdPartyListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String accessToken) {
                // The token must be stored before fetchRegisterTerms, which reads it back to build
                // the request body.
                MemberHelper.setMemberAccessToken(mContext, accessToken);
                PushModuleReflectHelper.getInstance().registerPushToken(mContext);

                fetchRegisterTerms();
            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                // An unknown member is sent to registration instead of an error dialog, and the
                // source is passed along so registration can bind that third-party account.
                if (TextUtils.equals(errorCode, "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST")) {
                    Postcard builder = ARouter
                            .getInstance()
                            .build(getString(R.string.member_router_register_required));
                    builder.withString("register_binding_third_party_source", source);
                    builder.navigation();
                } else {
                    Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void bindViews() {
        logoView = findViewById(R.id.login_logo);
        formView = findViewById(R.id.login_form);
        accessoryLayout = findViewById(R.id.accessory_form);
        thirdPartyFormView = findViewById(R.id.third_party_login_form);
    }

    /**
     * The helper is kept in a field so that onActivityResult can pass the Facebook result back to
     * it; a Facebook failure is silently ignored.
     */
    final void loginWithFacebook() {
        facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {

            @Override
            public void onSuccess(String token) {
                FacebookVerifyData data = new FacebookVerifyData();
                data.setFacebookToken(token);
                // The Facebook token is wrapped into the verification map that loginWithThirdParty
                // sends with the "Facebook" source.
                loginWithThirdParty("Facebook", data.getVerifyDataMap());
            }

            @Override
            public void onFailure() {
            }
        }).login();
    }
    
    private void initHelpers() {
        loginConfig = AppManager.getInstance().createButtonHelper();
    }
    
    private void applyLoginStyle() {
        // Title, logo and divider come from AppManager lookups by name, so the active theme
        // decides which resources are shown.
        setNavTitleText(AppManager.getInstance().getStringId("memberlogin_title"));
        logoView.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
        accessoryLayout.setDividerDrawable(MemberDrawables.getInstance().getDividerDrawable());
    }

    /**
     * Logs in with the raw input of the account and password items. The "login" tag is added in
     * onStart and removed in onRequestDone, so checkLoginComplete cannot open the portal while
     * this request is running.
     */
    private void performLogin() {

        MemberReflectHelper.getInstance().login(
            mContext,
            accountItem.getInputString(),
            passwordItem.getInputString(),
            new BaseMemberReflectHelper.MemberLoginListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                    pendingRequests.add("login");
                }

                @Override
                public void onLoginSuccess(String accessToken, boolean needVerify, String tempAccessToken) {

                    // When verification is needed, no access token is stored, so
                    // LoginChecker.isLogin stays false and checkLoginComplete only dismisses the
                    // dialog. The verify screen receives the account input as the mobile number
                    // along with the temporary token.
                    if (needVerify) {
                        Postcard builder = ARouter
                                .getInstance()
                                .build(getString(R.string.member_router_member_login_verify));
                        builder.withString("login_verify_mobile", accountItem.getInputString());
                        builder.withString("login_verify_temp_access_token", tempAccessToken);
                        builder.navigation(mContext);
                    } else {
                        MemberHelper.setMemberAccessToken(mContext, accessToken);
                        PushModuleReflectHelper.getInstance().registerPushToken(mContext);

                        // If onLoginSuccess runs before onRequestDone, the terms tag is already in
                        // the list when "login" is removed, so the portal waits for the terms
                        // request.
                        fetchRegisterTerms();
                    }
                }

                @Override
                public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                    Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                }

                @Override
                public void onRequestDone() {
                    pendingRequests.remove("login");

                    checkLoginComplete();
                }
            }
        );
    }

    /**
     * Requests only the "register" term type, authorised with the token stored just before, so it
     * must run after setMemberAccessToken.
     */
    private void fetchRegisterTerms() {
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {
            {
                this.add("register");
            }
        });
        MyReadTermBody myReadTermBody = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        // The callback's class name serves as the tag; the progress dialog shown above stays up
        // until every tag is removed.
        pendingRequests.add(termsCallback.getClass().getName());
        TermApi.getInstance().myReadTerm(myReadTermBody, new RequestObserver<>(mContext, termsCallback));
    }

    /**
     * Runs after each tracked request ends and acts only once none remain. A finished but failed
     * login leaves no token, so the dialog closes without navigating.
     */
    private void checkLoginComplete() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (LoginChecker.isLogin(mContext)) {
                navigateToMemberPortal();
            }
        }
    }

    /**
     * Builds one text button for the accessory row. The theme's secondary text colour is used only
     * when the button's colour has neither a name nor a hex value. A width of 0 with weight 1
     * makes the buttons share the row equally, for example three buttons each take a third.
     */
    protected TextView createAccessoryButton(ButtonBean button) {
        int textColor;
        if (TextUtils.isEmpty(button.getTitle_color().getName()) && TextUtils.isEmpty(button.getTitle_color().getHex())) {
            textColor = ContextCompat.getColor(
                    mContext,
                    AppManager.getInstance().getColorId("background_text_second")
            );
        } else {
            textColor = button.getTitle_color().getColor(mContext);
        }

        TextView accessoryButton = new TextView(mContext);
        accessoryButton.setText(button.getTitle(mContext));
        accessoryButton.setTextColor(textColor);
        accessoryButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimensionPixelSize(R.dimen.m)
        );

        accessoryButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        accessoryButton.setLayoutParams(params);
        return accessoryButton;
    }

    /**
     * Only the empty-field check feeds the message; the appended newline keeps it non-empty
     * whenever the form is invalid. An invalid form shows a dialog and never starts a login.
     */
    protected void validateAndLogin() {
        boolean isFormValid = getFormKit().isValid();
        StringBuilder sb = new StringBuilder();
        if (!isFormValid) {
            sb.append(Utility.getFormEmptyErrorMessage(getFormKit()));
            sb.append("\n");
        }

        String errorMessage = sb.toString();
        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
        } else {
            performLogin();
        }
    }

    /**
     * Header of the third-party section: a line image with an "or" image, both resolved through
     * the theme.
     */
    protected ThirdPartyDividerFormItem createThirdPartyHeader() {
        ThirdPartyDividerFormItem header = new ThirdPartyDividerFormItem(mContext);
        header.setLineResource(AppManager.getInstance().getMipmapId("img_login_line_n_n"));
        header.setOrImageResource(AppManager.getInstance().getMipmapId("img_login_or_n_n"));
        return header;
    }
    
    protected FormAdapter getFormKit() {
        return formKit;
    }

    /**
     * Keeps, in configured order, only the accessory buttons whose ids are in PrimaryButtonIds.
     * Each click is routed by MemberButtonRouter. An empty result adds nothing to the layout.
     */
    protected void addAccessoryButtons() {

        List<ButtonBean> otherButtons = Stream
                .of(loginConfig.getMemberLogin().getAccessory_button())
                .filter(button -> PrimaryButtonIds.getButtonIdList().contains(button.getButton_id()))
                .toList();

        if (!CollectionUtils.isEmpty(otherButtons)) {
            Stream
                    .of(otherButtons)
                    .forEach(button -> {
                        TextView accessoryButton = createAccessoryButton(button);
                        accessoryButton.setOnClickListener(v -> MemberButtonRouter.routeMemberAccessory(mContext, button));
                        accessoryLayout.addView(accessoryButton);
                    });
        }
    }

    /**
     * Builds the form in the order account, 10-unit space, password, 20-unit space, login button,
     * and sets it on formView. It must run after bindViews, because formView is read here.
     */
    protected void setupLoginForm() {

        BaseFormKitHelper formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        int unitPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
        int sectionSpace = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

        formKit = new FormAdapter();

        // Account item
        (accountItem = formKitHelper
                .getDefaultAccountItem(ThemeDrawables.getInstance().getRoundedBackground()))
                .setTitleText(AppManager.getInstance().getStringId("memberlogin_account"))
                .setHint(AppManager.getInstance().getStringId("memberlogin_p_account"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberlogin_account")));

        // Password item
        passwordItem = (PasswordItem) formKitHelper
                .getDefaultSettingPasswordItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberlogin_pwd"))
                .setHint(AppManager.getInstance().getStringId("memberlogin_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberlogin_pwd")));

        // Autofill hints exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }

        // For old-data configurations, the account format check is removed and the password regex
        // and its message are emptied, so only the empty-field checks remain.
        if (AppManager.getInstance().getLocalConfigHelper().isAuthRelatedFormValidationDisabledForOldData()) {
            accountItem.clearFormatValidator();
            passwordItem
                    .setRegexErrorMessage("")
                    .setRegexPattern("");
        }

        // Login button
        ImageButtonItem loginButton = new ImageButtonItem(mContext);
        loginButton.setTitleText(AppManager.getInstance().getStringId("memberlogin_b_login"));
        loginButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        loginButton.setTitleTextSize(R.dimen.m);
        loginButton.setPadding(0, unitPadding, 0, unitPadding);
        loginButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        // Clicking runs validation first; performLogin is reached only through validateAndLogin.
        loginButton.setOnClickListener(v -> validateAndLogin());
        loginButton.setMargin(sectionSpace, 0, sectionSpace, 0);
        // The local button is copied into the field so it remains reachable after setup.
        this.loginButton = loginButton;

        // Setup form
        formKit.addItem(accountItem);

        LineItem space = new LineItem(mContext);
        space.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formKit.addItem(space);

        formKit.addItem(passwordItem);

        space = new LineItem(mContext);
        space.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formKit.addItem(space);

        formKit.addItem(loginButton);

        formView.setAdapter(getFormKit());
    }

    /**
     * Keeps only third-party buttons whose ids are in SecondaryButtonIds. When none remain, the
     * third-party FormView gets no adapter and stays empty.
     */
    protected void setupThirdPartyLogin() {

        List<ButtonBean> thirdPartyLogins = Stream
                .of(loginConfig.getMemberLogin().getThird_party_button())
                .filter(button -> SecondaryButtonIds.getButtonIdList().contains(button.getButton_id()))
                .toList();

        if (!CollectionUtils.isEmpty(thirdPartyLogins)) {
            // This local adapter shadows the field of the same name; the field, a FormView, is
            // reached through this.thirdPartyFormView below.
            FormAdapter thirdPartyFormView = new FormAdapter();
            thirdPartyFormView.addItem(createThirdPartyHeader());
            LineItem space = new LineItem(mContext);
            space.setEmptyHeight(getResources().getDimensionPixelSize(R.dimen.common_margin_size_16));
            thirdPartyFormView.addItem(space);
            ThirdPartyLoginSection thirdPartyLoginSection = new ThirdPartyLoginSection(
                    mContext,
                    thirdPartyLogins,
                    AppManager.getInstance().getLocalConfigHelper().getMemberLoginThirdPartyLoginSectionStyle());
            // Each click is routed with a MemberLoginActionListener bound to this activity,
            // through which third-party results can come back here.
            thirdPartyLoginSection.setOnButtonClickListener(bean -> MemberButtonRouter.routeMemberThirdParty(mContext, bean, new MemberLoginActionListener(this)));
            thirdPartyFormView.addItem(thirdPartyLoginSection);
            this.thirdPartyFormView.setAdapter(thirdPartyFormView);
        }
    }

    /**
     * The login event is logged only when at least one FirebaseApp has been initialised, so builds
     * without Firebase skip analytics.
     */
    protected void navigateToMemberPortal() {
        if (!FirebaseApp.getApps(mContext).isEmpty()) {
            getFirebaseAnalytics().logEvent("login", new Bundle());
        }

        Postcard builder = ARouter
                .getInstance()
                .build(getString(R.string.router_member_portal));

        // With CLEAR_TOP and SINGLE_TOP, a portal already in the task is brought forward and the
        // activities above it are cleared, instead of a second portal being created.
        builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.navigation(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_member_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results only once loginWithFacebook has created the helper; before that it
        // stays null and results are left to the base class.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first, and initHelpers must run before addAccessoryButtons and
        // setupThirdPartyLogin, which read loginConfig.
        bindViews();
        initHelpers();
        applyLoginStyle();
        setupLoginForm();
        addAccessoryButtons();
        setupThirdPartyLogin();
    }
}
