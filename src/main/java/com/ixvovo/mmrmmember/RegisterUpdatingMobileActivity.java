/*
 * Lets a user in the middle of registration replace the mobile number the verification code goes
 * to, then hands the new number back to the screen that opened it. onCreate reads a temporary
 * token from the launching Intent, binds the views, sets the header and builds a one-field form
 * with an update button. Tapping the button validates the form, then sends the number and token to
 * MemberAPI. On success the activity finishes with RESULT_OK and the submitted number in the
 * result Intent; on failure it shows an error dialog and stays open.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;

/**
 * 更新註冊門號頁
 *
 */

public class RegisterUpdatingMobileActivity extends BaseActivity {

    private ImageView logoImage;
    private FormView formView;
    private ImageButtonItem updateButton;
    private EditTextItem mobileItem;
    private FormAdapter formAdapter;

    /**
     * Holds the number exactly as it was submitted; it is written only in submitMobileUpdate and
     * read back by getMobile when the result is returned.
     */
    private String mobile = "";
    /**
     * Token taken from the launching Intent and sent with the update request; it stays empty when
     * the extra is missing or blank.
     */
    private String tempToken = "";

    /**
     * Handles the update request: success closes the screen with the new number, failure shows a
     * dialog, and the done callback dismisses the progress dialog opened in submitMobileUpdate.
     */
    private RequestCallback updateListener = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            returnMobileResult();
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerHandledFailure, String code, String rm) {
            Utility.showRequestFailureDialog(mContext, isServerHandledFailure, rm);
        }
    };

    private void bindViews() {
        formView = findViewById(ResourceIds.register_update_mobile_form);
        logoImage = findViewById(ResourceIds.register_update_mobile_logo);
    }

    @Override
    protected int getContentView() {
        return MemberLayouts.member_activity_register_updating_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readTempToken();
        bindViews();
        setupHeader();
        buildForm();
    }

    private void setupHeader() {
        setNavTitleText(AppManager.getInstance().getStringId("memberregisterupdatemobile_title"));
        logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }


    /**
     * The result key matches the one RegisterVerifyActivity reads in onActivityResult, so the
     * caller can refresh its footer with the new number.
     */
    protected void returnMobileResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("member_register_verify_mobile", getMobile());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The request is sent only when every form item passes its check; otherwise the adapter's
     * empty-field message is shown and nothing is submitted.
     */
    protected void validateAndSubmit() {
        if (!formAdapter.isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
        } else {
            submitMobileUpdate();
        }
    }

    protected String getMobile() {
        return mobile;
    }

    /**
     * Must run before submitMobileUpdate can be used; an absent Intent, absent extras or an empty
     * string all leave tempToken as the empty string.
     */
    protected void readTempToken() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("member_register_updating_mobile_temp_token");
            if (!TextUtils.isEmpty(token)) {
                tempToken = token;
            }
        }
    }

    /**
     * Expects bindViews to have run first, because the adapter is attached to formView at the end.
     * The mobile item uses a phone input type.
     */
    protected void buildForm() {

        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        int item_margin_10 = getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
        int padding14 = mContext.getResources().getDimensionPixelOffset(DimenRes.common_padding_14);

        formAdapter = new FormAdapter();

        //手機號碼
        mobileItem = formKitHelper.getDefaultSettingMobileItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberregisterupdatemobile_mobile"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberregisterupdatemobile_mobile")))
                .setHint(AppManager.getInstance().getStringId("memberregisterupdatemobile_p_mobile"))
                .setInputType(InputType.TYPE_CLASS_PHONE);
        // setAutofillHints exists only from API 26, so older devices skip the hints and the field
        // still works without autofill.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            mobileItem.getEditText().setAutofillHints(
                    "newUsername",
                    "phoneNumber"
            );
        }
        //更新mobile按鈕
        updateButton = new ImageButtonItem(mContext);
        updateButton.setTitleText(AppManager.getInstance().getStringId("memberregisterupdatemobile_b_update"));
        updateButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        updateButton.setTitleTextSize(DimenRes.m);
        updateButton.setPadding(0, padding14, 0, padding14);
        updateButton.setMargin(item_margin_10, 0, item_margin_10, 0);
        updateButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        // The click path runs through validateAndSubmit, so an empty field never reaches the
        // network call.
        updateButton.setOnClickListener(view -> validateAndSubmit());

        //Form 排版設定
        formAdapter.addItem(mobileItem);
        LineItem mobileSpacer = new LineItem(mContext);
        mobileSpacer.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_20));
        formAdapter.addItem(mobileSpacer);
        formAdapter.addItem(updateButton);

        formView.setAdapter(formAdapter);
    }

    protected void submitMobileUpdate() {

        // The input is copied into the field before the request starts, so returnMobileResult
        // sends back this value even if the user edits the field while the request is pending.
        mobile = mobileItem.getInputString();

        UpdateRegisterMobileBody.Params params = new UpdateRegisterMobileBody.Params();
        params.setMobile(mobile);

        UpdateRegisterMobileBody body = new UpdateRegisterMobileBody(params, tempToken);

        // The dialog opened here is closed by updateListener.onRequestDone.
        showProgressDialog();
        MemberAPI.getInstance().updateRegisterMobile(body, new RequestObserver<>(mContext, updateListener));
    }



}
