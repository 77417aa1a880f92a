/*
 * Collects an account, a chosen security question and its answer, and submits them as a
 * forget-password request. buildForm puts the items into a FormAdapter. The send button validates
 * them and calls submitForgetPassword, which shows progress and posts the body through MemberAPI.
 * On success, ARouter passes the account and the token from the response data to the verification
 * page; on failure an error dialog is shown, and completion hides the progress dialog. A local
 * config flag relaxes the account and answer format checks.
 */
package com.ixvovo.mmrmmember;

import app.helper.AndroidUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.helper.MemberSecurityQuestionHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;
import com.ixvovo.wmaformview.items.SimplePickerItem;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity of ForgetPassword page, for user to reset password.
 *
 */
public class ForgetPasswordActivity extends BaseActivity {
    private ImageView logoView;
    private FormView formView;

    private AccountItem accountItem;
    private SimplePickerItem securityQuestionItem;
    private EditTextItem answerItem;
    private HeaderItem noteItem;
    private ImageButtonItem sendButton;

    /**
     * Navigation passes the account text as typed, plus body.getData() as the temporary token;
     * this activity is not finished, so it stays underneath the verification page.
     */
    private RequestCallback forgetPasswordCallback = new RequestCallback<ForgetPasswordResponse>() {
        @Override
        public void onRequestSuccess(ForgetPasswordResponse body) {
            Postcard routeBuilder = ARouter.getInstance().build(getString(R.string.member_router_member_forgetpasswordverify));
            routeBuilder.withString("member_forget_password_verify_mobile", accountItem.getInputString());
            routeBuilder.withString("member_forget_password_verify_temp_token", body.getData());
            routeBuilder.navigation();
        }

        @Override
        public void onRequestFailure(boolean errorExit, String jsonrpc, String message) {
            Utility.showRequestFailureDialog(mContext, errorExit, message);
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }
    };

    private void bindViews() {
        formView = findViewById(R.id.forgetpwd_form);
        logoView = findViewById(R.id.forgetpwd_logo);
    }

    private void buildForm() {
        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        int itemSpace = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding14 = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        // The option labels are fetched once. The picker displays this list, and its callback
        // indexes into the same list, so the positions match.
        List<String> securityQuestionItems = MemberReflectHelper.getInstance().getMemberSecurityQuestionOptions();

        FormAdapter formAdapter = new FormAdapter();

        //account
        (accountItem = formKit.getDefaultAccountItem(ThemeDrawables.getInstance().getRoundedBackground()))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberforgetpwd_account")))
            .setTitleText(AppManager.getInstance().getStringId("memberforgetpwd_account"))
            .setHint(AppManager.getInstance().getStringId("memberforgetpwd_p_account"));
        // clear multiple validation for phone number for account
        if (AppManager.getInstance().getLocalConfigHelper().isAuthRelatedFormValidationDisabledForOldData()) {
            // When the config flag for old data is set, the account field drops its format
            // validator, while the empty-field message set above stays in place.
            accountItem.clearFormatValidator();
        }

        //security question
        securityQuestionItem = formKit.getDefaultSettingPickerItem(ThemeDrawables.getInstance().getRoundedBackground());
        securityQuestionItem.setTitleText(AppManager.getInstance().getStringId("memberforgetpwd_securityquestion"));
        securityQuestionItem.setHint(AppManager.getInstance().getStringId("memberforgetpwd_p_securityquestion"));
        securityQuestionItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberforgetpwd_securityquestion")));
        // Hides the soft keyboard before filling the picker with the question list and OK and
        // cancel labels.
        securityQuestionItem.setOnPickerClickListener(pickerItem -> {
            AndroidUtils.hideKeyboard((Activity) mContext);
            pickerItem.setPickerData(
                    pickerItem.getTitleText(),
                    mContext.getString(AppManager.getInstance().getStringId("g_ok")),
                    mContext.getString(AppManager.getInstance().getStringId("g_cancel")),
                    securityQuestionItems,
                    new ArrayList<>(),
                    (options1, option2, options3, v) -> {
                        // options1 is the index picked in the first column; the second column's
                        // list is empty, so the other indexes are not used.
                        String question = securityQuestionItems.get(options1);
                        pickerItem.setContentText(question);
                        // The visible text is the question label, but the content value is the
                        // enum looked up from it, and that value is what submitForgetPassword
                        // sends.
                        pickerItem.setContentValue(MemberSecurityQuestionHelper.getSecurityQuestionEnum(mContext, question));
                        pickerItem.setRightIconVisibility(false);
                    });
        });

        //answer
        answerItem = formKit.getSecurityQuestionAnswerItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("memberforgetpwd_securityquestionanswer"))
                .setHint(AppManager.getInstance().getStringId("memberforgetpwd_p_securityquestionanswer"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberforgetpwd_securityquestionanswer")))
                .setInputType(InputType.TYPE_CLASS_TEXT);
        // clear multiple validation for security question for account
        if (AppManager.getInstance().getLocalConfigHelper().isAuthRelatedFormValidationDisabledForOldData()) {
            // With the same config flag set, the answer's regex and its error message are blanked,
            // matching the relaxed account check.
            answerItem.setRegexPattern("");
            answerItem.setRegexErrorMessage("");
        }

        //note
        noteItem = new HeaderItem(mContext);
        noteItem.setHeaderTextRes(AppManager.getInstance().getStringId("memberforgetpwd_note"));
        noteItem.setHeaderTextSize(R.dimen.s);
        noteItem.setHeaderTextColor(ContextCompat.getColor(mContext, (int) AppManager.getInstance().getColorId("background_text_second")));
        noteItem.setPadding(padding14, 0, padding14, 0);

        //button
        sendButton = new ImageButtonItem(mContext);
        sendButton.setTitleText(AppManager.getInstance().getStringId("memberforgetpwd_b_send"));
        sendButton.setTitleTextColor(ContextCompat.getColor(mContext, (int) AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        sendButton.setTitleTextSize(R.dimen.m);
        sendButton.setPadding(0, padding14, 0, padding14);
        sendButton.setBackgroundColor(ContextCompat.getColor(mContext, (int) AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
        sendButton.setMargin(itemSpace, 0, itemSpace, 0);
        // Every item is checked before any request; an invalid form shows the combined empty-field
        // message and sends nothing.
        sendButton.setOnClickListener(v -> {
            if(!formAdapter.isValid()) {
                Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
                return;
            }
            submitForgetPassword();
        });

        // Items are added in display order: account, question and answer separated by
        // common_margin_size_10 spacers, then common_margin_size_20 spacers around the note, then
        // the send button.
        formAdapter.addItem(accountItem);

        LineItem emptyLine10 = new LineItem(mContext);
        emptyLine10.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(emptyLine10);

        formAdapter.addItem(securityQuestionItem);

        LineItem emptyLineAfterQuestion = new LineItem(mContext);
        emptyLineAfterQuestion.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(emptyLineAfterQuestion);

        formAdapter.addItem(answerItem);

        LineItem emptyLine20 = new LineItem(mContext);
        emptyLine20.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(emptyLine20);

        formAdapter.addItem(noteItem);

        LineItem emptyLineAfterNote = new LineItem(mContext);
        emptyLineAfterNote.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(emptyLineAfterNote);

        formAdapter.addItem(sendButton);

        formView.setAdapter(formAdapter);
    }

    private void applyTitleAndLogo() {
        setNavTitleText(AppManager.getInstance().getStringId("memberforgetpwd_title"));
        logoView.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }

    /**
     * The question is sent as the picker's content value, not its label. The progress dialog shown
     * here is dismissed in forgetPasswordCallback.onRequestDone.
     */
    private void submitForgetPassword() {
        ForgetPasswordBody.Params params = new ForgetPasswordBody.Params(
                accountItem.getInputString(),
                securityQuestionItem.getContentValue(), answerItem.getInputString());
        ForgetPasswordBody body = new ForgetPasswordBody(params);
        showProgressDialog();
        MemberAPI.getInstance()
                .forgetPassword(body, new RequestObserver<>(mContext, forgetPasswordCallback));
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_forget_password;
    }

    /**
     * bindViews runs first because the next two steps use logoView and formView; nothing is loaded
     * from the network on start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        applyTitleAndLogo();
        buildForm();
    }


}
