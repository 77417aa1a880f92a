/*
 * Lets a member set a new password using a reset token that arrives in the launching intent.
 * onCreate reads the token, binds the logo and form views, sets the title and logo, and then
 * builds a form with password, confirmation, two spacers and a reset button. Tapping the button
 * validates the form, and only when no error is reported does it send the token and the new
 * password through MemberReflectHelper. A progress dialog brackets the request. On success, the
 * server's message is shown in a dialog whose click routes back to login.
 */
package com.ixvovo.mmrmmember;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;

import java.util.ArrayList;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Stays empty when the intent carries no token or an empty one, and that empty value is then
     * sent with the reset request.
     */
    private String resetToken = "";

    private ImageView logoImage;
    private FormView formView;
    private PasswordItem passwordItem;
    private PasswordItem confirmPasswordItem;
    private ImageButtonItem resetButton;

    private FormAdapter formAdapter;

    @Override
    protected int getContentView() {
        return MemberLayouts.member_activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupHeader and setupForm, because both use the logo and form
        // view fields it fills. The token is read first but is only used later, when the button is
        // tapped.
        readIntentToken();
        initViews();
        setupHeader();
        setupForm();
    }

    private void initViews() {
        this.formView = this.findViewById(ResourceIds.resetpwd_form);
        this.logoImage = this.findViewById(ResourceIds.resetpwd_logo);
    }

    private void readIntentToken() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("member_reset_password_temp_token");
            if (!TextUtils.isEmpty(token)) {
                this.resetToken = token;
            }
        }
    }

    private void setupHeader() {
        this.setNavTitleText(AppManager.getInstance().getStringId("memberresetpwd_title"));
        this.logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }

    protected void setupForm() {
        BaseFormKitHelper baseFormKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        // The margin value is applied to both the left and right side of the button, and the
        // padding value to both top and bottom, so each side gets the full amount.
        final int leftRightMarginTotal = this.getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
        final int topBottomPaddingTotal = mContext.getResources().getDimensionPixelOffset(DimenRes.common_padding_14);
        formAdapter = new FormAdapter();

        this.passwordItem = (PasswordItem) baseFormKitHelper
                .getDefaultSettingPasswordItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberresetpwd_pwd"))
                .setHint(AppManager.getInstance().getStringId("memberresetpwd_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberresetpwd_pwd")));

        confirmPasswordItem = (PasswordItem) baseFormKitHelper
                .getDefaultSettingPasswordItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberresetpwd_pwdconfirm"))
                .setHint(AppManager.getInstance().getStringId("memberresetpwd_p_pwdconfirm"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberresetpwd_pwdconfirm")));

        // The equality rule is set on the first password item, with the confirmation item as its
        // partner and the mismatch message taken from a string resource. Only passwordItem's text
        // is sent on submit.
        this.passwordItem.setValidateEqualItem(confirmPasswordItem);
        this.passwordItem.setValidateNotEqualMessage(getString(AppManager.getInstance().getStringId("memberresetpwd_e_inconsistpwd")));

        ImageButtonItem resetButton = new ImageButtonItem(this.mContext);
        resetButton.setTitleText(AppManager.getInstance().getStringId("memberresetpwd_b_reset"));
        resetButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        resetButton.setTitleTextSize(DimenRes.button_title_text_size);
        resetButton.setPadding(0, topBottomPaddingTotal, 0, topBottomPaddingTotal);
        resetButton.setMargin(leftRightMarginTotal, 0, leftRightMarginTotal, 0);
        resetButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        // Submits only when showValidationError reports no error, so an invalid form shows a
        // dialog and sends nothing.
        resetButton.setOnClickListener(v -> {
            if (!showValidationError(formAdapter)) {
                submitResetPassword();
            }
        });

        this.resetButton = resetButton;

        formAdapter.addItem(this.passwordItem);

        LineItem spaceLine = new LineItem(this.mContext);
        // getDimensionPixelOffset truncates to whole pixels. The spacer before the button uses
        // getDimensionPixelSize instead, which rounds and keeps at least one pixel for a non-zero
        // size.
        spaceLine.setEmptyHeight(this.getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
        formAdapter.addItem(spaceLine);

        formAdapter.addItem(this.confirmPasswordItem);

        LineItem spaceLineAfterConfirm = new LineItem(this.mContext);
        spaceLineAfterConfirm.setEmptyHeight(this.getResources().getDimensionPixelSize(DimenRes.common_margin_size_20));
        formAdapter.addItem(spaceLineAfterConfirm);
        formAdapter.addItem(this.resetButton);

        this.formView.setAdapter(formAdapter);
    }

    // 顯示form錯誤訊息, 回傳是否有錯誤(true:有錯誤;false:無錯誤)
    protected boolean showValidationError(FormAdapter formAdapter) {
        String error = getValidationError(formAdapter);
        // If the form is invalid but getFormEmptyErrorMessage yields an empty string, this still
        // returns false and the button handler goes on to submit.
        if (!TextUtils.isEmpty(error)) {
            Utility.showCommonDialog(mContext, error, null);
            return true;
        }
        return false;
    }

    // 取得form錯誤訊息, 回傳錯誤字串，無錯誤回傳空字串
    protected String getValidationError(FormAdapter formAdapter) {
        // The message is taken from the adapter only when isValid fails, so a valid form always
        // yields the empty string.
        if (!formAdapter.isValid()) {
            return Utility.getFormEmptyErrorMessage(formAdapter);
        }
        return "";
    }

    protected void submitResetPassword() {
        // onStart shows the progress dialog and onRequestDone dismisses it, whatever the outcome.
        // A failure shows a dialog built from the network flag and the API message.
        MemberReflectHelper.getInstance().resetPassword(this.mContext, this.resetToken, this.passwordItem.getInputString(), new BaseMemberReflectHelper.MemberResetPasswordListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(boolean isNetworkError, String code, String apiReturnMessage) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, apiReturnMessage);
            }

            @Override
            public void onSuccess(EmptyResultResponse response) {
                // Navigation happens only from the dialog's click handler, so this screen stays
                // until the member acknowledges the server message.
                Utility.showCommonDialog(mContext, response.getRm(), view -> {
                    navigateToLogin();
                });
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }
        });
    }

    protected void navigateToLogin() {
        Postcard routeBuilder = ARouter.getInstance().build(getString(AppStringIds.member_router_member_login));
        // If a login activity is already in the task, CLEAR_TOP finishes the activities above it,
        // this screen included. SINGLE_TOP then lets that existing instance receive the intent
        // rather than be recreated. Otherwise a new login screen starts.
        routeBuilder.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        routeBuilder.navigation(mContext);
    }
}
