/*
 * Presents the member login portal: it builds a form of configured main buttons and, when any are
 * configured, a third-party login section, and then completes a Facebook-based login. A
 * third-party button click runs the router's action and then starts the Facebook flow; the token
 * is passed to the third-party CRM login, whose success stores the access token, registers the
 * push token and fetches the register terms the member has read. Requests started after login are
 * tracked in pendingRequests, and once that list is empty a logged-in member is routed to the
 * member portal route. When this activity then gets a new intent while logged in, it returns the
 * target extras it was launched with as an OK result and finishes.
 */
package com.ixvovo.mmrmmember;

import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.buttonaction.MainButtonIds;
import com.ixvovo.mmrmmember.buttonaction.MemberButtonRouter;
import com.ixvovo.mmrmmember.button.ThirdPartyButtonIds;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.thirdpartylogin.ThirdPartyDividerFormItem;
import com.ixvovo.mmrmmember.thirdpartylogin.ThirdPartyLoginSection;
import com.ixvovo.mmrmnetwork.model.LinkBean;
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

public class MemberPortalActivity extends BaseActivity {

    private FormView formView;
    private ImageView backgroundImageView;
    /**
     * The target fields are read once from the launch intent in readIntentExtras and handed back
     * unchanged as result extras in onNewIntent after login.
     */
    private String targetRoute;
    private int targetActivityFlags;
    private Bundle targetActivityBundle;
    private LinkBean targetLink;
    private String targetScheme;
    private ButtonHelper buttonHelper;
    /**
     * Set only when a Facebook login is started, so onActivityResult forwards results only after
     * that point.
     */
    private FacebookLoginHelper facebookLoginHelper;

    // tags of requests still running after login
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Handles the terms request sent by requestRegisterTerms right after a successful third-party
     * login.
     */
    private RequestCallback<MyReadTermResponse> readTermListener = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Only the first term whose type is exactly "register" is saved; if none matches,
            // nothing is stored and the flow still goes on through onRequestDone.
            Stream.of(response.getData())
                    .filter(term -> TextUtils.equals("register", term.getType()))
                    .findFirst()
                    .ifPresent(registerTermInformation ->
                            MemberHelper.setMemberAlreadyReadTerm(mContext, registerTermInformation.getTerms()));
        }

        @Override
        public void onRequestFailure(boolean is_show_dialog, String code, String message) {
        }

        @Override
        public void onRequestDone(String tag) {
            // The access token is already stored by the time this runs, so the login-success event
            // is sent before the pending check below.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            // Removes the tag reported by the observer; navigation below happens only once no tags
            // are left in pendingRequests.
            pendingRequests.remove(tag);

            navigateToPortalIfLoggedIn();
        }
    };

    @Override
    protected int getContentView() {
        return MemberLayouts.member_activity_member_portal;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call must come first; results are then also passed to the Facebook
        // helper, if one exists, so its login flow can receive its result.
        super.onActivityResult(requestCode, resultCode, data);

        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: readIntentExtras creates buttonHelper, which setupFormView needs, and
        // bindViews sets backgroundImageView and formView before setupNavBar and setupFormView use
        // them.
        readIntentExtras();
        bindViews();
        setupNavBar();
        setupFormView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the member is not logged in, the new intent is ignored and the portal stays open.
        if (LoginChecker.isLogin(mContext)) {
            Intent data = new Intent();

            if (!TextUtils.isEmpty(targetRoute)) {
                data.putExtra("target_route", targetRoute);
            }

            // Zero is the getInt default when the extra was missing, so zero flags are treated as
            // absent and not returned.
            if (targetActivityFlags != 0) {
                data.putExtra("target_activity_flags", targetActivityFlags);
            }

            if (targetActivityBundle != null) {
                data.putExtra("target_activity_bundle", targetActivityBundle);
            }

            if (targetLink != null) {
                // The link was parsed from JSON on launch and is serialized back to JSON, so the
                // caller gets the same string format it passed in.
                data.putExtra("target_link", new Gson().toJson(targetLink));
            }

            if (!TextUtils.isEmpty(targetScheme)) {
                data.putExtra("target_scheme", targetScheme);
            }

            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    protected void setupFormView() {
        int emptyHeight = getResources().getDimensionPixelSize(DimenRes.common_padding_10);
        FormAdapter mainAdapter = new FormAdapter();

        // Buttons whose ids are not in the known id lists are dropped, so the config can hold ids
        // this screen cannot route.
        List<ButtonBean> mainButtonList = Stream.of(buttonHelper.getMemberPortal().getMain_button())
                .filter(buttonBean -> MainButtonIds.getButtonIdList().contains(buttonBean.getButton_id()))
                .toList();

        List<ButtonBean> thirdPartyButtonList = Stream.of(buttonHelper.getMemberPortal().getThird_party_button())
                .filter(buttonBean -> ThirdPartyButtonIds.getButtonIdList().contains(buttonBean.getButton_id()))
                .toList();

        // Each main button is followed by a blank spacer of common_padding_10 height; for example,
        // two buttons produce button, spacer, button, spacer.
        Stream.of(mainButtonList).forEach(buttonBean -> {
            ImageButtonItem imageButtonItem = createButtonView(buttonBean);
            imageButtonItem.setOnClickListener(v -> MemberButtonRouter.routeMemberPortal(mContext, buttonBean, new MemberPortalActionListener(MemberPortalActivity.this)));
            mainAdapter.addItem(imageButtonItem);
            // set empty line
            LineItem emptyLineItem = new LineItem(mContext);
            emptyLineItem.setEmptyHeight(emptyHeight);
            mainAdapter.addItem(emptyLineItem);
        });

        // The divider and third-party section are added only when at least one known third-party
        // button remains after filtering.
        if (!CollectionUtils.isEmpty(thirdPartyButtonList)) {
            // set empty line
            LineItem emptyLineItem = new LineItem(mContext);
            emptyLineItem.setEmptyHeight(emptyHeight);
            mainAdapter.addItem(emptyLineItem);

            mainAdapter.addItem(createLoginDivider());

            // set empty line
            LineItem emptyLineAfterDivider = new LineItem(mContext);
            emptyLineAfterDivider.setEmptyHeight(getResources().getDimensionPixelSize(DimenRes.common_padding_20));
            mainAdapter.addItem(emptyLineAfterDivider);

            ThirdPartyLoginSection thirdPartyLoginSection = new ThirdPartyLoginSection(mContext, thirdPartyButtonList,
                    AppManager.getInstance().getLocalConfigHelper().getMemberPortalThirdPartyLoginSectionStyle());
            thirdPartyLoginSection.setOnButtonClickListener(new ThirdPartyLoginSection.ButtonClickListener() {
                @Override
                public void onButtonClick(ButtonBean buttonBean) {
                    // Every third-party button starts the Facebook login once the router's action
                    // completes, whichever button was clicked.
                    MemberButtonRouter.routeMemberPortalThirdParty(mContext, buttonBean, new MemberButtonRouter.ActionCallback() {
                        @Override
                        public void onComplete() {
                            startFacebookLogin();
                        }
                    });
                }
            });

            mainAdapter.addItem(thirdPartyLoginSection);
        }

        formView.setAdapter(mainAdapter);
    }

    private ImageButtonItem createButtonView(ButtonBean buttonBean) {
        // Padding is 20 horizontally and 14 vertically, since setPadding takes left, top, right
        // and bottom in that order.
        int cornerRadius = getResources().getDimensionPixelSize(DimenRes.common_padding_5);
        int imagePadding = getResources().getDimensionPixelSize(DimenRes.common_padding_14);
        int pad = getResources().getDimensionPixelSize(DimenRes.common_padding_20);
        ImageButtonItem imageButtonItem = new ImageButtonItem(mContext);
        imageButtonItem.setIconImage(buttonBean.getImage().getNormalResId(mContext));
        imageButtonItem.setTitleText(buttonBean.getTitle(mContext));
        imageButtonItem.setTitleTextColor(buttonBean.getTitle_color().getColor(mContext));
        imageButtonItem.setBackgroundColor(buttonBean.getBackground_color().getColor(mContext));
        imageButtonItem.setBackgroundCornerRadius(cornerRadius);
        imageButtonItem.setPadding(pad, imagePadding, pad, imagePadding);
        // Passes the dimension resource itself rather than a pixel size.
        imageButtonItem.setTitleTextSize(DimenRes.button_title_text_size);
        return imageButtonItem;
    }

    private void loginWithThirdParty(@ThirdPartySourceEnum.SourceEnumDef String source,
                                     Map<String, Object> verifyDataMap) {
        ThirdPartyLogin.loginWithThirdCRMData(
                source,
                verifyDataMap,
                new LoginWithThirdPartyListener() {
                    @Override
                    public void onFailure(boolean isShowErrorMessage, String code, String message) {
                        // A missing member is not shown as an error: the register screen opens
                        // instead, carrying the source so the new account can be linked to it.
                        if (TextUtils.equals(code, "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST")) {
                            Postcard routeBuilder = ARouter.getInstance().build(getString(R.string.member_router_register_required));
                            routeBuilder.withString("register_binding_third_party_source", source);
                            routeBuilder.navigation();
                        } else {
                            Utility.showRequestFailureDialog(
                                    mContext,
                                    isShowErrorMessage,
                                    message
                            );
                        }
                    }

                    @Override
                    public void onStart() {
                        // onStart and onFinish pair up to show and hide the progress dialog around
                        // the login call.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(String accessToken) {
                        MemberHelper.setMemberAccessToken(mContext, accessToken);

                        // The push token is registered after the access token is saved, so it can
                        // be tied to the logged-in member.
                        PushModuleReflectHelper.getInstance().registerPushToken(mContext);

                        // Starts the terms request; navigation waits until that request is done.
                        requestRegisterTerms();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
        );
    }

    private void bindViews() {
        ConstraintLayout navBar = findViewById(ResourceIds.nav_bar);
        formView = findViewById(ResourceIds.member_portal_form);
        backgroundImageView = findViewById(ResourceIds.portal_background);
    }

    final void startFacebookLogin() {
        // The field is given whatever login() returns, and onActivityResult forwards results to it
        // when it is not null.
        facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {
            @Override
            public void onSuccess(String token) {
                loginWithFacebookToken(token);
            }

            @Override
            public void onFailure() {
                // do nothing
            }
        }).login();
    }

    protected void loginWithFacebookToken(String token) {
        FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
        facebookVerifyData.setFacebookToken(token);
        // The source string "Facebook" is also what the register screen receives if the member
        // does not exist yet.
        loginWithThirdParty("Facebook", facebookVerifyData.getVerifyDataMap());
    }

    private void readIntentExtras() {
        // Created even when the intent has no extras, because setupFormView always reads the
        // member portal buttons from it.
        buttonHelper = AppManager.getInstance().createButtonHelper();
        if (getIntent() != null && getIntent().getExtras() != null) {
            targetRoute = getIntent().getExtras().getString("target_route");
            targetActivityFlags = getIntent().getExtras().getInt("target_activity_flags");
            targetActivityBundle = getIntent().getExtras().getBundle("target_activity_bundle");

            targetScheme = getIntent().getExtras().getString("target_scheme");

            String targetLinkString = getIntent().getExtras().getString("target_link");
            // An empty or missing link string leaves targetLink null, so onNewIntent will not
            // return a link.
            if (!TextUtils.isEmpty(targetLinkString)) {
                targetLink = new Gson().fromJson(targetLinkString, LinkBean.class);
            }
        }
    }

    private void requestRegisterTerms() {
        List<String> typeListForLogin = new ArrayList<String>() {{
            add("register");
        }};

        // Reads the token that onSuccess just stored, so this must run after setMemberAccessToken.
        String accessToken = MemberHelper.getMemberAccessToken(mContext);

        MyReadTermBody.Params params = new MyReadTermBody.Params(typeListForLogin);
        MyReadTermBody body = new MyReadTermBody(params, accessToken);
        // The dialog stays up until navigateToPortalIfLoggedIn finds no pending requests.
        showProgressDialog();
        // The listener's class name is used as the tag; onRequestDone removes the tag it receives,
        // so the two must match for the list to empty.
        pendingRequests.add(readTermListener.getClass().getName());
        TermApi.getInstance().myReadTerm(body, new RequestObserver<>(mContext, readTermListener));
    }

    private ThirdPartyDividerFormItem createLoginDivider() {
        final ThirdPartyDividerFormItem thirdPartyDividerFormItem = new ThirdPartyDividerFormItem(mContext);
        thirdPartyDividerFormItem.setLineResource(AppManager.getInstance().getMipmapId("img_memberportal_line_n_n"));
        thirdPartyDividerFormItem.setOrImageResource(AppManager.getInstance().getMipmapId("img_memberportal_or_n_n"));
        return thirdPartyDividerFormItem;
    }

    private void navigateToPortalIfLoggedIn() {
        // Does nothing while any tracked request is still running, so the progress dialog stays up
        // until the last one is done.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (LoginChecker.isLogin(mContext)) {
                // The analytics event is logged only when a FirebaseApp has been set up, so the
                // call is not made without one.
                if (!FirebaseApp.getApps(mContext).isEmpty()) {
                    getFirebaseAnalytics().logEvent("login", new Bundle());
                }
                Postcard builder = ARouter.getInstance().build(getString(R.string.router_member_portal));
                // With CLEAR_TOP and SINGLE_TOP, an existing instance of the routed activity in
                // the task gets the intent through onNewIntent instead of a new instance being
                // created.
                builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                builder.navigation(mContext);
            }
        }
    }

    protected void setupNavBar() {
        setNavTransparent();
        addNavLeftButtonImage(
                AppManager.getInstance().getMipmapId("btn_nav_close_memberportal_n"),
                v -> onBackPressed());
        backgroundImageView.setImageResource(AppManager.getInstance().getMipmapId("bg_login_bg_n_n"));
    }

}
