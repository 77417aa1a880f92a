/*
 * Registration screen for the optional profile fields, taken from the optional sections of the
 * themed forms configuration. It reads the profile built so far from a JSON intent extra and
 * returns it to BaseRegisterActivity through getMemberProfile. It also supplies the section list
 * and form view that the base class asks for. Tapping optionalContainer validates the current form
 * and moves to step 13 only when nothing is invalid.
 */
package com.ixvovo.mmrmmember;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

public class RegisterOptionalActivity extends BaseRegisterActivity {

    private ImageView optionalImage;
    private LinearLayout optionalContainer;
    private FormView formView;
    private TextView skipButton, nextButton;
    private MemberProfileDataBean profileData;
    private List<RegistrationFormSection> sections = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.member_activity_register_optional;
    }

    private void bindViews() {
        formView = findViewById(R.id.register_optional_form);
        optionalImage = findViewById(R.id.register_optional_image);
        optionalContainer = findViewById(R.id.reigster_container);
        skipButton = findViewById(R.id.register_optional_skip);
        nextButton = findViewById(R.id.register_optional_next);
    }

    @Override
    protected void readIntentSource() {
        super.readIntentSource();
        // With no intent or no extras profileData stays null; with extras but a missing or empty
        // JSON string it becomes an empty MemberProfileDataBean, otherwise Gson parses the string
        // into one.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String profileBeanString = getIntent().getExtras().getString("member_register_optional_profile");
            if (!TextUtils.isEmpty(profileBeanString)) {
                profileData = new Gson().fromJson(profileBeanString, MemberProfileDataBean.class);
            } else {
                profileData = new MemberProfileDataBean();
            }
        }
    }

    @Override
    protected MemberProfileDataBean getMemberProfile() {
        return profileData;
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("memberregister_optionaltitle"));
        skipButton.setText(AppManager.getInstance().getStringId("memberregister_b_skip"));
        skipButton.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        nextButton.setText(AppManager.getInstance().getStringId("memberregister_b_register"));
        ViewStyler.applyPrimaryStyle(nextButton);
        optionalImage.setImageResource(AppManager.getInstance().getMipmapId("img_register_step_02_n"));
        // The whole container serves as the submit control and runs setupForm on tap.
        optionalContainer.setOnClickListener(view -> setupForm());

        if (!Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("img_register_step_02_n"))) {
            optionalImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<? extends FormSettingDataSection> getFormSections() {
        // Filled on the first call and reused afterward; if the configuration yields no optional
        // sections, the list stays empty and the helper is queried again on every call.
        if (sections.isEmpty()) {
            FormsHelper formsHelper = AppManager.getInstance().createFormsHelper();
            sections.addAll(formsHelper.getMember().getRegistration().getOptional());
        }

        return sections;
    }

    @Override
    protected FormView getFormView() {
        return formView;
    }

    @Override
    protected void setupRecommendClicks() {
        super.setupRecommendClicks();

        // Shows the submit container once the base class has set up its recommend clicks.
        optionalContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before the views are set up, so profileData is already in
        // place when goToStep(11) starts the flow.
        readIntentSource();
        bindViews();
        setupViews();
        goToStep(11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_registeroptional));
    }

    public void setupForm() {
        // showErrorIfInvalid returns true when the current form has an invalid entry; only a valid
        // form advances, here to step 13, where the required screen goes to 12.
        boolean isInvalid = showErrorIfInvalid(getCurrentFormAdapter());
        if (!isInvalid) {
            goToStep(13);
        }
    }
}
