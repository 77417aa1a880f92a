/*
 * Lets a logged-in member change their password through a form with the old password, the new
 * password, a confirmation of the new password, and an update button. onCreate binds the views,
 * sets the title and logo, and builds the form. The update button runs validateAndSubmit, which
 * checks every item, including that the new password matches the confirmation. If all checks pass,
 * submitUpdate passes the old and new passwords to MemberReflectHelper, and its listener shows and
 * hides the progress dialog and reports the outcome. A success dialog closes the screen when it is
 * dismissed.
 */
package com.ixvovo.mmrmmember;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;

import java.util.ArrayList;

/**
 * The item fields are set in setupForm and read later by submitUpdate, so setupForm must run
 * before any tap on the update button.
 */
public class MemberProfileUpdatingPasswordActivity extends BaseActivity {
    private ImageView logoImage;
    private FormAdapter form;
    private FormView formView;
    private PasswordItem oldPasswordItem;
    private PasswordItem newPasswordItem;
    private PasswordItem confirmPasswordItem;
    private ImageButtonItem updateButton;

    private void initViews() {
        this.formView = findViewById(ResourceIds.updatingpwd_form);
        this.logoImage = findViewById(ResourceIds.updatingpwd_logo);
    }

    private void setupHeader() {
        setNavTitleText(AppManager.getInstance().getStringId("memberprofileupdatepwd_title"));
        this.logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }

    private void submitUpdate(){
        // The listener drives the whole request: onStart shows the progress dialog, onRequestDone
        // hides it, and onSuccess or onFailure shows the result.
        BaseMemberReflectHelper.MemberUpdatePasswordListener listener = new BaseMemberReflectHelper.MemberUpdatePasswordListener() {
            @Override
            public void onFailure(boolean isNetworkError, String statusCode, String message) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, message);
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String message) {
                showUpdateSuccess(message);
            }
        };

        // Only the old and new passwords are sent; the confirmation field is used for validation
        // alone.
        MemberReflectHelper.getInstance().updateMemberPassword(mContext, oldPasswordItem.getInputString(), newPasswordItem.getInputString(), listener);
    }

    protected void validateAndSubmit() {
        boolean isValid = getForm().isValid();

        StringBuilder sb = new StringBuilder();
        // A message is built only when validation fails, so an empty string means the form passed
        // and the update goes ahead.
        if (!isValid) {
            sb.append(Utility.getFormEmptyErrorMessage(getForm()));
            sb.append("\n");
        }

        String message = sb.toString();

        if (!TextUtils.isEmpty(message)) {
            Utility.showCommonDialog(mContext, message, null);
            return;
        }

        submitUpdate();
    }

    protected FormAdapter getForm() {
        return form;
    }

    @Override
    protected int getContentView() {
        return MemberLayouts.member_activity_member_proflie_updating_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupHeader();
        setupForm();
    }

    /*******************************
     * Show Result
     ******************************/
    protected void showUpdateSuccess(String message) {
        // Tapping the dialog button finishes this activity and returns to the previous screen.
        Utility.showCommonDialog(mContext, message, view -> finish());
    }

    /*******************************
     * Setup Form Methods
     ******************************/
    protected void setupForm() {
        // The kit is used as a raw type, so each item it returns is cast to PasswordItem before
        // the password-specific setters are called.
        BaseFormKitHelper helper = new MemberFormKit(mContext,new ArrayList<>());

        int margin = getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
        int padding = mContext.getResources().getDimensionPixelOffset(DimenRes.common_padding_14);

        this.form = new FormAdapter();
        this.oldPasswordItem = (PasswordItem) helper.getDefaultSettingPasswordItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberprofileupdatepwd_oldpwd"))
                .setHint(AppManager.getInstance().getStringId("memberprofileupdatepwd_p_oldpwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberprofileupdatepwd_oldpwd")));

        // When the local config flag is on, the old password field gets an empty regex pattern and
        // message, while the new password keeps the format error message set below.
        if (AppManager.getInstance().getLocalConfigHelper().isAuthRelatedFormValidationDisabledForOldData()) {
            this.oldPasswordItem.setRegexErrorMessage("").setRegexPattern("");
        }

        // setAutofillHints exists only from API 26, so each hint call is guarded by an SDK version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.oldPasswordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);

        this.newPasswordItem = (PasswordItem) helper.getDefaultSettingPasswordItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberprofileupdatepwd_newpwd"))
                .setHint(AppManager.getInstance().getStringId("memberprofileupdatepwd_p_newpwd"))
                .setRegexErrorMessage(getString(AppManager.getInstance().getStringId("g_e_formincorrectpwdformat")))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberprofileupdatepwd_newpwd")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.newPasswordItem.getEditText().setAutofillHints("newPassword");

        this.confirmPasswordItem = (PasswordItem) helper.getDefaultSettingPasswordItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberprofileupdatepwd_newpwdconfirm"))
                .setHint(AppManager.getInstance().getStringId("memberprofileupdatepwd_p_newpwdconfirm"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberprofileupdatepwd_newpwdconfirm")));

        // The equality check is attached to the new password item with the confirmation as its
        // partner, so a mismatch fails the form and gives the inconsistency message.
        this.newPasswordItem.setValidateEqualItem(this.confirmPasswordItem);
        this.newPasswordItem.setValidateNotEqualMessage(getString(AppManager.getInstance().getStringId("memberprofileupdatepwd_e_inconsistpwd")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.confirmPasswordItem.getEditText().setAutofillHints("newPassword");

        ImageButtonItem button;
        button = new ImageButtonItem(mContext);
        button.setTitleText(AppManager.getInstance().getStringId("memberprofileupdatepwd_b_update"));
        button.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        button.setTitleTextSize(DimenRes.m);
        button.setPadding(0, padding, 0, padding);
        button.setMargin(margin, 0, margin, 0);
        button.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        button.setOnClickListener(v -> validateAndSubmit());
        this.updateButton = button;

        // Items are added in display order: old password, spacer, new password, spacer,
        // confirmation, a larger spacer, and the update button.
        this.form.addItem(this.oldPasswordItem);
        LineItem line;
        line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
        this.form.addItem(line);
        this.form.addItem(this.newPasswordItem);
        line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
        this.form.addItem(line);
        this.form.addItem(this.confirmPasswordItem);
        line = new LineItem(mContext);
        line.setEmptyHeight(getResources().getDimensionPixelSize(DimenRes.common_margin_size_20));
        this.form.addItem(line);
        this.form.addItem(this.updateButton);

        this.formView.setAdapter(form);
    }
}
