/*
 * Collects an account on a one-field form and asks the member API to send a forgot-password SMS;
 * on success it routes to the verify screen, passing the account as the mobile extra and the
 * response data as a temporary token. onCreate runs setupHeader and then setupForm. The submit
 * button's click runs submitIfValid, which checks the form adapter before requestForgetPassword
 * opens a progress dialog and sends the request. The shared requestCallback closes that dialog and
 * shows a failure dialog on error. Both setup methods read binding, so
 * getContentViewWithViewBinding must have filled it before onCreate reaches them.
 */
package com.ixvovo.mmrmmember;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmmember.databinding.ForgetPasswordSmsBinding;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;
import member.network.MemberApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;

public class ForgetPasswordSMSActivity extends BaseActivity {

    protected ForgetPasswordSmsBinding binding;

    protected AccountItem accountItem;
    protected HeaderItem noteItem;
    protected ImageButtonItem submitButton;

    /**
     * One callback instance serves every submit; the two extra keys it writes must match the keys
     * ForgetPasswordVerifyActivity reads in readIntentExtras.
     */
    private RequestCallback<ForgetPasswordSMSResponse> requestCallback = new RequestCallback<ForgetPasswordSMSResponse>() {

        @Override
        public void onRequestSuccess(ForgetPasswordSMSResponse result) {

            Postcard routeBuilder =
                    ARouter.getInstance().build(getString(AppStringIds.member_router_member_forgetpasswordverify));
            // The account is read from the field again when the reply arrives, so the extra holds
            // whatever the field contains at that moment, not a copy taken when the request was
            // sent.
            routeBuilder.withString("member_forget_password_verify_mobile", accountItem.getInputString());
            // The response data becomes the temporary token that the verify screen sends with both
            // its verify and resend requests.
            routeBuilder.withString("member_forget_password_verify_temp_token", result.getData());

            routeBuilder.navigation();
        }

        @Override
        public void onRequestDone(String rc) {
            // Closes the progress dialog that requestForgetPassword opened before sending.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean reload, String rc, String rm) {
            Utility.showRequestFailureDialog(mContext, reload, rm);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.member_activity_forget_password_sms;
    }

    @Override
    protected View getContentViewWithViewBinding() {
        binding = ForgetPasswordSmsBinding.inflate(getLayoutInflater());
        return binding.getRootView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader();
        setupForm();
    }

    private void setupForm() {

        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        // The margin is applied to the button's sides and the padding to the note's sides and the
        // button's top and bottom.
        final int ITEM_MARGIN = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        final int ITEM_PADDING = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        FormAdapter adapter = new FormAdapter();

        accountItem = formKit.getDefaultAccountItem(ThemeDrawables.getInstance().getRoundedBackground());
        accountItem.setTitleText(AppManager.getInstance().getStringId("memberforgetpwd_account"))
                .setHint(AppManager.getInstance().getStringId("memberforgetpwd_p_account"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberforgetpwd_account")));

        // When the local config turns off auth form validation, the account field's format
        // validator is removed, so submitIfValid no longer rejects input for its format.
        if (AppManager.getInstance().getLocalConfigHelper().isAuthRelatedFormValidationDisabledForOldData()) {
            accountItem.clearFormatValidator();
        }

        noteItem = new HeaderItem(mContext);
        noteItem.setHeaderTextRes(AppManager.getInstance().getStringId("memberforgetpwd_note"));
        noteItem.setHeaderTextSize(R.dimen.s);
        noteItem.setHeaderTextColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                .getColorId("background_text_second")));

        noteItem.setPadding(ITEM_PADDING, 0, ITEM_PADDING, 0);

        submitButton = new ImageButtonItem(mContext);
        submitButton.setTitleText(AppManager.getInstance().getStringId("memberforgetpwd_b_send"));
        submitButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        submitButton.setTitleTextSize(R.dimen.m);
        submitButton.setPadding(0, ITEM_PADDING, 0, ITEM_PADDING);
        submitButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance()
                .getColorId("common_btn_background_inside_main_background")));

        submitButton.setMargin(ITEM_MARGIN, 0, ITEM_MARGIN, 0);

        // The lambda captures the adapter built above, so validation covers every item added to it
        // below, not only the account field.
        submitButton.setOnClickListener(view -> submitIfValid(adapter));

        adapter.addItem(accountItem);

        // Empty line items act as fixed-height spacers around the note.
        LineItem lineItem = new LineItem(mContext);
        lineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        adapter.addItem(lineItem);

        adapter.addItem(noteItem);

        lineItem = new LineItem(mContext);
        lineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        adapter.addItem(lineItem);

        adapter.addItem(submitButton);

        binding.formView.setAdapter(adapter);
    }

    private void setupHeader() {
        setNavTitleText(AppManager.getInstance().getStringId("memberforgetpwd_title"));
        binding.logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }

    private void requestForgetPassword() {

        // The params are built from the field's current text, which submitIfValid has just
        // validated.
        ForgetPasswordSMSBody.Params params = new ForgetPasswordSMSBody.Params(mContext, accountItem.getInputString());
        ForgetPasswordSMSBody body = new ForgetPasswordSMSBody(params);

        showProgressDialog();

        MemberApi.getInstance().requestForgetPasswordSms(body, new RequestObserver<>(mContext, requestCallback));
    }

    /**
     * The adapter supplies both the pass/fail check and the error text shown in the dialog; no
     * request is sent while any item is invalid.
     */
    protected void submitIfValid(FormAdapter adapter) {
        if (!adapter.isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
        } else {
            requestForgetPassword();
        }
    }
}
