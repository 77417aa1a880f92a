/*
 * Lets the member change their mobile number. It builds a form in code with a mobile field, a
 * password field, two spacers and a submit button. Submitting checks the form, then asks
 * MemberReflectHelper to update the mobile with the entered number and password, and on success
 * opens the verification route carrying that number. The progress dialog opens when the request
 * starts and closes when it finishes.
 */
package com.ixvovo.mmrmmember;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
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
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;


import java.util.ArrayList;

public class MemberProfileUpdatingMobileActivity extends BaseActivity {

	// views
	private ImageView logoImage;
	private FormView formView;

	// data
	private FormAdapter formAdapter;
	private EditTextItem mobileItem;
	/**
	 * Captured when the form is submitted, so the verification screen gets the number that was
	 * sent even if the field is edited later.
	 */
	private String mobileNumber;
	private PasswordItem passwordItem;
	private ImageButtonItem submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setupHeader();
		setupForm();
	}

	// region init

	private void bindViews() {
		formView = findViewById(ResourceIds.member_update_mobile_form);
		logoImage = findViewById(ResourceIds.member_update_mobile_logo);
	}

	private void setupHeader() {
		setNavTitleText(AppManager.getInstance().getStringId("memberprofileupdatemobile_title"));
		logoImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
	}

	protected FormAdapter getFormAdapter() {
		return formAdapter;
	}

	protected void setupForm() {
		// The form kit gets an empty item list and is used only to make the default mobile and
		// password items.
		BaseFormKitHelper formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
		int margin = getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
		int padding = mContext.getResources().getDimensionPixelOffset(DimenRes.common_padding_14);

		formAdapter = new FormAdapter();

		// The mobile field uses the rounded background, a phone keypad, and an empty-error text
		// built from its own title.
		mobileItem = formKitHelper.getDefaultSettingMobileItem(ThemeDrawables.getInstance().getRoundedBackground())
				.setTitleText(AppManager.getInstance().getStringId("memberprofileupdatemobile_mobile"))
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberprofileupdatemobile_mobile")))
				.setHint(AppManager.getInstance().getStringId("memberprofileupdatemobile_p_mobile"))
				.setInputType(InputType.TYPE_CLASS_PHONE);
		// Autofill hints exist only from API 26 on, so older devices skip this call.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mobileItem.getEditText().setAutofillHints("phoneNumber");
		}

		passwordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(ThemeDrawables.getInstance().getRoundedBackground())
				.setTitleText(AppManager.getInstance().getStringId("memberprofileupdatemobile_pwd"))
				.setHint(AppManager.getInstance().getStringId("memberprofileupdatemobile_p_pwd"))
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("memberprofileupdatemobile_pwd")));
		// When the local config disables validation for old data, the password's regex pattern and
		// its error message are both set to empty strings.
		if(AppManager.getInstance().getLocalConfigHelper().isAuthRelatedFormValidationDisabledForOldData()) {
			passwordItem.setRegexErrorMessage("");
			passwordItem.setRegexPattern("");
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
		}

		// The button's text, colour, padding and margins are set here, and a click runs the same
		// check as submitting.
		submitButton = new ImageButtonItem(mContext);
		submitButton.setTitleText(AppManager.getInstance().getStringId("memberprofileupdatemobile_b_update"));
		submitButton.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
		submitButton.setTitleTextSize(DimenRes.m);
		submitButton.setPadding(0, padding, 0, padding);
		submitButton.setMargin(margin, 0, margin, 0);
		submitButton.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_inside_main_background")));
		submitButton.setOnClickListener(view -> validateAndSubmit());

		// The order of addItem calls is the order on screen: mobile, spacer, password, spacer,
		// button.
		formAdapter.addItem(mobileItem);
		LineItem mobileSpacing = new LineItem(mContext);
		mobileSpacing.setEmptyHeight(getResources().getDimensionPixelSize(DimenRes.common_margin_size_10));
		formAdapter.addItem(mobileSpacing);
		formAdapter.addItem(passwordItem);
		LineItem passwordSpacing = new LineItem(mContext);
		passwordSpacing.setEmptyHeight(getResources().getDimensionPixelSize(DimenRes.common_margin_size_10));
		formAdapter.addItem(passwordSpacing);
		formAdapter.addItem(submitButton);

		formView.setAdapter(formAdapter);
	}

	// endregion

	// region updating mobile

	@Override
	protected int getContentView() {
		return MemberLayouts.member_activity_member_profile_updating_mobile;
	}

	/**
	 * Any invalid form gives a non-empty message because a newline is always appended, so the
	 * dialog shows even if the built text is empty. Only a valid form reaches submitUpdateMobile.
	 */
	protected void validateAndSubmit() {
		boolean isFormValid = getFormAdapter().isValid();
		String errorMessage = "";
		StringBuilder errorMessageBuilder = new StringBuilder();
		if (!isFormValid) {
			errorMessageBuilder.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
			errorMessageBuilder.append("\n");
		}
		errorMessage = errorMessageBuilder.toString();

		if (!TextUtils.isEmpty(errorMessage)) {
			Utility.showCommonDialog(mContext, errorMessage, null);
		} else {
			submitUpdateMobile();
		}
	}

	private void submitUpdateMobile() {
		// The number is stored before the request so openVerifyRouter can pass it on later.
		mobileNumber = mobileItem.getInputString();
		MemberReflectHelper.getInstance().updateMemberMobile(mContext, mobileNumber, passwordItem.getInputString(), new BaseMemberReflectHelper.MemberUpdateMobileListener() {
			@Override
			public void onStart() {
				showProgressDialog();
			}

			@Override
			public void onFailure(boolean showErrorDialog, String errorCode, String errorMessage) {
				// Only shows the failure; onRequestDone closes the progress dialog in both
				// outcomes.
				Utility.showRequestFailureDialog(mContext, showErrorDialog, errorMessage);
			}

			@Override
			public void onSuccess(EmptyResultResponse emptyResultResponse) {
				openVerifyRouter();
			}

			@Override
			public void onRequestDone() {
				dismissProgressDialog();
			}

		});
	}

	protected void openVerifyRouter() {
		// The verification route gets the submitted number under the extra key
		// "member_profile_updating_mobile_verify_mobile".
		Postcard builder = ARouter.getInstance().build(getString(AppStringIds.member_router_member_updating_mobile_verify));
		builder.withString("member_profile_updating_mobile_verify_mobile", mobileNumber);
		builder.navigation(mContext);
	}

	// endregion

}
