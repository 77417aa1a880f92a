/*
 * Shows the signed-in member's profile in a form, lets the member submit edited fields, and lets
 * them bind or unbind a Facebook account. onCreate reads the intent extras, builds the form kit
 * and toolbar, then runs password verification or goes straight to refreshProfile. refreshProfile
 * first builds the form adapter through loadForm, whose success calls refreshProfile again, and
 * only then fetches the profile and, when bindings are enabled, the list of bound accounts. Every
 * request adds a tag to pendingRequests and removes it when done, and the progress dialog closes
 * only once that list is empty. Submitting validates the form, sends only the keys that differ
 * from the last fetched profile, and rebuilds the form after the server confirms.
 */
package com.ixvovo.mmrmmember;

import com.annimon.stream.Stream;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.SimplePickerItem;
import com.ixvovo.wmaformview.items.TextFormItem;

import member.network.MemberApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemberProfileActivity extends BaseActivity {

	// views
	private FormView formView;
	private TextView nextButton;

	// data
	private FormAdapter formAdapter;
	private MemberFormKit formKit;
	/**
	 * Source names of the accounts bound on the server; the whole list is replaced on each
	 * bind-info success, and only whether "Facebook" is in it matters here.
	 */
	private List<String> thirdPartyBindings = new ArrayList<>();
	/**
	 * Read once in setupForm; when false, no Facebook helper is created and
	 * fetchThirdPartyBindings does nothing.
	 */
	private boolean hasThirdPartyBinding;
	/**
	 * The last profile the server returned; getChangedProfile diffs the form against it, and it
	 * stays null until the first profile request succeeds.
	 */
	private MemberProfileDataBean memberProfile;
	/**
	 * Comes from the intent extra; when true, onCreate skips verification and loads the profile at
	 * once.
	 */
	private boolean skipVerifyPassword;
	/**
	 * Tags of work still in progress, each being a callback's or helper's class name; duplicates
	 * are allowed, and List.remove drops one occurrence per call.
	 */
	protected List<String> pendingRequests = new ArrayList<String>();

	// helper
	private FacebookLoginHelper facebookLoginHelper;

	// callback
	private RequestCallback profileCallback = new RequestCallback<GetMemberProfileResponse>() {

		@Override
		public void onRequestDone(String requestTag) {
			// Each request added this callback's class name before it started, so this removes
			// that entry only when the observer reports the same name as its tag.
			pendingRequests.remove(requestTag);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean showErrorMessage, String errorCode, String errorMessage) {
			Utility.showRequestFailureDialog(mContext, showErrorMessage, errorMessage, null);
			// Turns on the error state; the error view's click listener set in setupToolbar
			// retries through refreshProfile.
			setErrorStatus(true);
		}

		@Override
		public void onRequestSuccess(GetMemberProfileResponse response) {
			setErrorStatus(false);
			MemberModuleEventHelper.getInstance().openMemberProfile(response.getData());
			// The profile is stored before it is applied, so memberProfile is the diff baseline
			// for the next submit.
			setMemberProfile(response.getData());
			applyProfileData(memberProfile);
			// Runs after the data is set, so the kit decides which items are editable based on the
			// values just applied.
			formKit.resetFormItemEditType();
		}

	};

	private RequestCallback updateCallback = new RequestCallback<EmptyResultResponse>() {

		@Override
		public void onRequestDone(String requestTag) {
			pendingRequests.remove(requestTag);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean showErrorMessage, String errorCode, String errorMessage) {
			Utility.showRequestFailureDialog(mContext, showErrorMessage, errorMessage);
		}

		@Override
		public void onRequestSuccess(EmptyResultResponse response) {
			// The dialog shows the server's message, and dismissing it rebuilds the form through
			// loadForm, which fetches the profile again and so renews the diff baseline.
			Utility.showCommonDialog(mContext, response.getRm(), view -> reloadForm());
		}

	};

	private RequestCallback bindInfoCallback = new RequestCallback<GetThirdPartyBindInformationResponse>() {
		@Override
		public void onRequestDone(String requestTag) {
			pendingRequests.remove(requestTag);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean showErrorMessage, String errorCode, String errorMessage) {
			setErrorStatus(true);
			Utility.showRequestFailureDialog(mContext, showErrorMessage, errorMessage);
		}

		@Override
		public void onRequestSuccess(GetThirdPartyBindInformationResponse response) {
			// Replaces the whole list, then updates the Facebook toggle from it.
			thirdPartyBindings = response.getData();
			updateFacebookBindingStatus();
		}

	};

	private RequestCallback unbindCallback = new RequestCallback<EmptyResultResponse>() {
		@Override
		public void onRequestDone(String requestTag) {
			pendingRequests.remove(requestTag);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean showErrorMessage, String errorCode, String errorMessage) {
			Utility.showRequestFailureDialog(mContext, showErrorMessage, errorMessage);
		}

		@Override
		public void onRequestSuccess(EmptyResultResponse emptyResultResponse) {
			if(facebookLoginHelper != null) {
				// The helper is null when bindings are disabled; after revoking, the bindings are
				// fetched again so the toggle matches the server.
				facebookLoginHelper.revokePermissions();
			}
			fetchThirdPartyBindings();
		}

	};

	private RequestCallback bindCallback = new RequestCallback<EmptyResultResponse>() {

		@Override
		public void onRequestDone(String requestTag) {
			pendingRequests.remove(requestTag);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean showErrorMessage, String errorCode, String errorMessage) {
			Utility.showRequestFailureDialog(mContext, showErrorMessage, errorMessage);
		}

		@Override
		public void onRequestSuccess(EmptyResultResponse emptyResultResponse) {
			// Fetches the bindings again so the Facebook toggle shows the new binding.
			fetchThirdPartyBindings();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//設定螢幕不给露出

		// The extras have to be read before the skipVerifyPassword branch below.
		readIntentExtras();

		bindViews();

		setupToolbar();

		// Must come before either branch, because refreshProfile and loadForm use formKit.
		setupForm();

		if(!skipVerifyPassword) {
			startVerify();
		} else {
			// Verification success also ends in refreshProfile, so both branches load the same
			// data.
			refreshProfile();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Does not read the extras again or verify again; it only reloads the data.
		refreshProfile();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(facebookLoginHelper != null) {
			// Passes the result on so the Facebook login flow can finish; there is no helper when
			// bindings are disabled.
			facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	// region init

	private void readIntentExtras() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// A missing extra gives false, which means verification runs.
				skipVerifyPassword = bundle.getBoolean("member_profile_skip_verify_password", false);
			}
		}
	}

	private void bindViews() {
		formView = findViewById(ResourceIds.member_profile_form);
		nextButton = findViewById(ResourceIds.member_profile_next);
	}

	private void initFacebookLogin() {
		facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {
			@Override
			public void onSuccess(String token) {
				BindThirdPartyBody.Params params = new BindThirdPartyBody.Params();
				params.setSource("Facebook");
				FacebookVerifyData verifyData = new FacebookVerifyData();
				verifyData.setFacebookToken(token);
				params.setVerify_data(verifyData.getVerifyDataMap());
				bindThirdParty(params);
			}

			@Override
			public void onFailure() {

			}

		});
	}

	private void setupForm() {
		FormsHelper formsHelper = AppManager.getInstance().createFormsHelper();
		// The forms configuration decides whether this screen handles third-party bindings at all.
		hasThirdPartyBinding = formsHelper.getMember().haveAnyThirdPartyBinding();
		formKit = new MemberFormKit(mContext, formsHelper.getMember().getProfile());
		formKit.setOnItemClickListener((item, formItem, editable) -> {
			// Clicking a locked item shows its own disable message, or else the generic
			// unmodifiable text filled with the item's title. The title comes from whichever of
			// the three item types matches, and any other type gives an empty name.
			if (!editable) {
				String itemName = "";
				if(item instanceof TextFormItem) {
					itemName = ((TextFormItem) item).getTitleText();
				}
				if(item instanceof EditTextItem) {
					itemName = ((EditTextItem) item).getTitleText();
				}
				if(item instanceof SimplePickerItem) {
					itemName = ((SimplePickerItem) item).getTitleText();
				}
				String dialogMessage;
				if (!TextUtils.isEmpty(formItem.getDisableMessage(mContext))) {
					dialogMessage = formItem.getDisableMessage(mContext);
				} else {
					dialogMessage = getString(AppManager.getInstance().getStringId("g_a_unmodifiable"), itemName);
				}

				Utility.showCommonDialog(mContext, dialogMessage, null);
				return;
			}

			// Only text items react once editable: item id 3 opens the mobile-update route and id
			// 6 the password-update route, and any other id does nothing.
			if (item instanceof TextFormItem) {
				if (formItem.getItem_id() == 3) {
					ARouter.getInstance().build(getString(AppStringIds.member_router_member_updating_mobile)).navigation();
				}

				if (formItem.getItem_id() == 6) {
					ARouter.getInstance().build(getString(AppStringIds.member_router_member_updating_password)).navigation();
				}
			}
		});

		if(hasThirdPartyBinding) {
			initFacebookLogin();
		}

		formKit.setOnFacebookClickListener(isBound -> {
			// A bound account asks for confirmation before unbinding. An unbound one starts
			// Facebook login, which only happens when the helper exists, meaning bindings are
			// enabled.
			if(isBound) {
				String message = getString(AppManager.getInstance().getStringId("memberprofile_a_fblogincancelbinding"));
				String positiveMessage = getString(AppManager.getInstance().getStringId("g_ok"));
				Utility.showTwoButtonCommonDialog(mContext, message, positiveMessage, view -> unbindThirdParty("Facebook"));
			} else {
				if(facebookLoginHelper != null) {
					facebookLoginHelper.login();
				}
			}
		});
	}

	private void setupToolbar() {
		setNavTitleText(AppManager.getInstance().getStringId("memberprofile_title"));
		setOnErrorViewClickListener(view -> refreshProfile());

		ViewStyler.applyPrimaryStyle(nextButton);
		nextButton.setText(AppManager.getInstance().getStringId("memberprofile_b_update"));
		nextButton.setOnClickListener(view -> submitProfile());
	}

	private void updateFacebookBindingStatus() {
		// Sets the toggle to true if any entry equals "Facebook" and to false otherwise;
		// TextUtils.equals handles null entries without throwing.
		Stream.of(thirdPartyBindings)
				.filter(s -> TextUtils.equals(s, "Facebook"))
				.findFirst()
				.ifPresentOrElse(s -> formKit.setFacebookBindingStatus(true)
						, () -> formKit.setFacebookBindingStatus(false));
	}

	// endregion

	// region verify
	protected void startVerify() {
		// The helper's class name tags the verification. On failure the dialog offers a retry with
		// this same listener, and cancel closes the screen.
		MemberReflectHelper.getInstance().startVerify(mContext, new BaseMemberReflectHelper.MemberVerifyListener() {

			@Override
			public void onVerificationStart() {
				showProgressDialog();
				pendingRequests.add(MemberReflectHandler.class.getName());
			}

			@Override
			public void onVerificationFailure(boolean showErrorMessage, String errorCode, String errorMessage) {
				Utility.showRequestFailureDialog(mContext, showErrorMessage, errorMessage, view -> MemberReflectHelper.getInstance().startVerify(mContext, this));
				pendingRequests.remove(MemberReflectHandler.class.getName());
				dismissProgressIfIdle();
			}

			@Override
			public void onVerificationSuccess(String verifyData) {
				// refreshProfile adds its own tags before this tag is removed, so the progress
				// dialog stays up instead of flickering closed.
				refreshProfile();
				pendingRequests.remove(MemberReflectHandler.class.getName());
				dismissProgressIfIdle();
			}

			@Override
			public void onCancelClick() {
				finish();
			}

		});
	}
	// endregion

	// region updating form

	protected void loadForm() {
		showProgressDialog();
		// The tag is the form kit's class name, and it is removed in both outcomes below.
		pendingRequests.add(formKit.getClass().getName());
		formKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {
			@Override
			public void onAdapterReady(FormAdapter adapter) {
				formAdapter = formKit.getFormAdapter();
				formView.setAdapter(formAdapter);
				// Called before this tag is removed, so the profile requests are already pending
				// and the dialog stays open. Because formAdapter is now set, refreshProfile
				// fetches data instead of loading the form again.
				refreshProfile();
				pendingRequests.remove(formKit.getClass().getName());
				dismissProgressIfIdle();
			}

			@Override
			public void onFailure(boolean showErrorMessage, String errorCode, String errorMessage) {
				Utility.showRequestFailureDialog(mContext, showErrorMessage, errorMessage);
				setErrorStatus(true);
				pendingRequests.remove(formKit.getClass().getName());
				dismissProgressIfIdle();
			}
		});
	}

	protected void reloadForm() {
		loadForm();
	}

	@Override
	protected int getContentView() {
		return MemberLayouts.member_activity_member_profile;
	}

	// endregion

	// region submit profile

	protected String getFormError(FormAdapter formAdapter) {
		String errorMessage = "";
		// Returns an empty string for a valid form, otherwise the empty-field message built from
		// the adapter.
		if (!formAdapter.isValid()) {
			errorMessage = Utility.getFormEmptyErrorMessage(formAdapter);
		}
		return errorMessage;
	}

	protected boolean validateForm(FormAdapter formAdapter) {
		String errorMessage = getFormError(formAdapter);
		if (!TextUtils.isEmpty(errorMessage)) {
			Utility.showCommonDialog(mContext, errorMessage, null);
			// Returns true when an error was shown, so submitProfile goes ahead only when this
			// returns false.
			return true;
		}
		return false;
	}

	public void submitProfile() {
		if (!validateForm(formAdapter)) {
			updateMemberProfile(getChangedProfile());
		}
	}

	/**
	 * @return 如果 member profile 無任何改變,將回傳 empty class
	 */
	private MemberProfileDataBean getChangedProfile() {
		// Only keys that appear in the form data are looked at, compared by their string form, so
		// 1 and "1" count as equal. For example, original {nickname:"Ann"} against form data
		// {nickname:"Ann", email:"", city:"Taipei"} drops nickname because it is equal and drops
		// email because it was absent and is now empty, leaving {city:"Taipei"}. Any exception,
		// including memberProfile still being null, returns an empty bean.
		try {
			MemberProfileDataBean originalProfile = memberProfile;
			Map<String, Object> original = originalProfile.getMemberProfileMap();
			MemberProfileDataBean newProfile = formKit.getData();
			Map<String, Object> updating = newProfile.getMemberProfileMap();
			Iterator<String> iterator = updating.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				Object originalValue = original.get(key);
				Object updatingValue = updating.get(key);
				if (originalValue != null && updatingValue != null && TextUtils.equals(String.valueOf(originalValue), String.valueOf(updatingValue))) {//通用欄位相同操作
					iterator.remove();
				}
				if (originalValue == null && updatingValue != null && TextUtils.isEmpty(String.valueOf(updatingValue))) {//原本無通用欄位，之後更新為 empty 操作
					iterator.remove();
				}
			}
			return new MemberProfileDataBean(updating);
		} catch (Exception e) {
			return new MemberProfileDataBean();
		}
	}

	private void bindThirdParty(BindThirdPartyBody.Params params) {
		showProgressDialog();
		// The tag is the bind callback's class name, and bindCallback removes it when done.
		pendingRequests.add(bindCallback.getClass().getName());
		BindThirdPartyBody body = new BindThirdPartyBody(params);
		MemberAPI.getInstance().bindThirdParty(body, new RequestObserver<>(mContext
				, bindCallback));
	}

	private void unbindThirdParty(@ThirdPartySourceEnum.SourceEnumDef String source) {
		showProgressDialog();
		// The source given by the caller becomes the only parameter of the unbind request.
		pendingRequests.add(unbindCallback.getClass().getName());
		UnbindThirdPartyBody.Params params = new UnbindThirdPartyBody.Params();
		params.setSource(source);
		UnbindThirdPartyBody body = new UnbindThirdPartyBody(params);
		MemberAPI.getInstance().unbindThirdParty(body, new RequestObserver<>(mContext
				, unbindCallback));
	}

	protected void applyProfileData(MemberProfileDataBean tempMemberProfile) {
		// The city and district, gender and security question are set through their own kit
		// methods after the general setData. The Facebook toggle then uses the current
		// thirdPartyBindings, which may be older than the bind-info response that refreshProfile
		// is fetching at the same time.
		formKit.setData(tempMemberProfile);
		formKit.setCityDistrict(tempMemberProfile.getCity(), tempMemberProfile.getDistrict());
		formKit.setGender(tempMemberProfile.getGender());
		formKit.setSecurityQuestion(tempMemberProfile.getSecurity_question());
		updateFacebookBindingStatus();
	}

	protected void setMemberProfile(MemberProfileDataBean tempMemberProfile) {
		this.memberProfile = tempMemberProfile;
	}
	//endregion

	// region use case

	protected void refreshProfile() {
		// On the first call the adapter is missing, so loadForm builds it and calls back here. The
		// two fetches below then run at the same time, each under its own tag.
		if (formAdapter == null) {
			loadForm();
		} else {
			fetchMemberProfile();
			if(hasThirdPartyBinding) {
				fetchThirdPartyBindings();
			}
		}

	}

	protected void fetchMemberProfile() {
		// The request is made with the member's stored access token.
		GetMemberProfileBody body = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(mContext));
		showProgressDialog();
		pendingRequests.add(profileCallback.getClass().getName());
		MemberApi.getInstance().requestMemberProfile(body, new RequestObserver(mContext, profileCallback));
	}

	protected void fetchThirdPartyBindings() {
		// Also guards the refetches from the bind and unbind callbacks.
		if(!hasThirdPartyBinding) return;
		showProgressDialog();
		pendingRequests.add(bindInfoCallback.getClass().getName());
		MemberAPI.getInstance().getThirdPartyBindInformation(new GetThirdPartyBindInformationBody(), new RequestObserver<GetThirdPartyBindInformationResponse>(mContext, bindInfoCallback));
	}
	protected void updateMemberProfile(MemberProfileDataBean changedProfileData) {
		String json = new Gson().toJson(changedProfileData);
		JsonObject object = new JsonParser().parse(json).getAsJsonObject();
		// When the serialized bean has no properties, which is what getChangedProfile aims for
		// when nothing changed, no request is sent and no message is shown.
		if (object.size() <= 0) return;
		UpdateMemberProfileBody.Params params = new UpdateMemberProfileBody.Params();
		params.setMember_profile(changedProfileData);
		UpdateMemberProfileBody body = new UpdateMemberProfileBody(params);
		showProgressDialog();
		pendingRequests.add(updateCallback.getClass().getName());
		MemberAPI.getInstance().updateMemberProfile(body, new RequestObserver<>(mContext, updateCallback));
	}

	protected void dismissProgressIfIdle() {
		// Called after each removal from pendingRequests, so the dialog closes only after the last
		// piece of pending work finishes.
		if (pendingRequests.isEmpty()) {
			dismissProgressDialog();
		}
	}

	// endregion

}
