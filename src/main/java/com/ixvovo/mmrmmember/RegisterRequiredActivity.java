/*
 * Registration screen for the required fields, taken from the required sections of the themed
 * forms configuration. It supplies those sections and its form view to BaseRegisterActivity and
 * starts at step 11. No profile is passed on from this screen. Its next button validates the form
 * and advances to step 12 only when nothing is invalid. setErrorStatus hides the button after a
 * failed load and shows it again otherwise.
 */
package com.ixvovo.mmrmmember;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class RegisterRequiredActivity extends BaseRegisterActivity {

    private ImageView requiredImage;
    private FormView formView;
    private TextView nextButton;
    private List<RegistrationFormSection> sections = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.member_activity_register_required;
    }

    private void bindViews() {
        formView = findViewById(R.id.register_required_form);
        nextButton = findViewById(R.id.register_required_next);
        requiredImage = findViewById(R.id.register_required_image);
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("memberregister_requiredtitle"));
        nextButton.setText(AppManager.getInstance().getStringId("memberregister_b_check"));
        // The button goes through setupForm, so it never advances past invalid input.
        nextButton.setOnClickListener(view -> setupForm());
        ViewStyler.applyPrimaryStyle(nextButton);
        requiredImage.setImageResource(AppManager.getInstance().getMipmapId("img_register_step_01_n"));

        if (!Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("img_register_step_01_n"))) {
            requiredImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected MemberProfileDataBean getMemberProfile() {
        // No profile exists yet at this step, so the base class receives null.
        return null;
    }

    @Override
    protected List<? extends FormSettingDataSection> getFormSections() {
        // Filled on the first call and reused afterward; an empty configuration result leaves the
        // list empty and triggers a new lookup on each call.
        if (sections.isEmpty()) {
            FormsHelper formsHelper = AppManager.getInstance().createFormsHelper();
            sections.addAll(formsHelper.getMember().getRegistration().getRequired());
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

        // Makes the next button visible once the base class has set up its recommend clicks.
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupViews();
        goToStep(11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, including when returning to this screen from a
        // later step.
        setGACurrentScreen(getString(R.string.screen_registerrequired));
    }

    @Override
    public void setErrorStatus(boolean isFailedLoad) {
        super.setErrorStatus(isFailedLoad);
        // The next button follows the load status: hidden after a failed load so the form cannot
        // be submitted from it, visible after a successful one.
        nextButton.setVisibility(isFailedLoad ? View.GONE : View.VISIBLE);
    }

    public void setupForm() {
        // showErrorIfInvalid returns true when any entry is invalid; only a fully valid form moves
        // on to step 12.
        boolean isInvalid = showErrorIfInvalid(getCurrentFormAdapter());
        if (!isInvalid) {
            goToStep(12);
        }
    }
}
