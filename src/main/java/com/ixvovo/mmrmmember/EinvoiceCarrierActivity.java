/*
 * Lets a member view, bind or clear an e-invoice carrier number on a one-field form. onCreate
 * reads the launch mode, starts loading the member profile to fill the field, and builds the form.
 * Pressing send validates the form, verifies the carrier through MemberReflectHelper and, only if
 * it exists, saves it with updateMemberProfile; the delete icon asks for confirmation and then
 * saves an empty number. All requests share pendingRequests, so the one progress dialog stays up
 * until every outstanding request has finished. After a save the activity either returns the
 * number to its caller or reloads the profile.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;
import com.ixvovo.wmaformview.items.LineItem;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

public class EinvoiceCarrierActivity extends BaseActivity {
    private ImageView logoView;
    private FormView formView;

    /**
     * Set from the launch intent. When true, the field gets no delete icon, and a successful save
     * finishes the activity with the number instead of reloading the profile.
     */
    protected boolean readOnly;

    private EditTextItem carrierItem;
    private HeaderItem footerItem;
    private ImageButtonItem sendButton;

    /**
     * Tags of requests in flight; each request shows progress, but the dialog is dismissed only
     * once this list is empty. Tags are class names, so two concurrent MemberReflectHelper calls
     * add the same string twice, and List.remove drops one occurrence per completion, which keeps
     * the count right.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Hands the field's current text back under member_einvoicecarrier with RESULT_OK and closes;
     * reached only in read-only mode after a successful save.
     */
    private void returnResult() {
        Intent result = new Intent();
        result.putExtra("member_einvoicecarrier", carrierItem.getInputString());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Each completion callback calls this after removing its own tag, so overlapping requests such
     * as verify followed by update keep a single dialog until the last one finishes.
     */
    private void dismissProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private void bindViews() {
        logoView = findViewById(R.id.einvoice_carrier_logo);
        formView = findViewById(R.id.einvoice_carrier_form);
    }

    /**
     * readOnly stays false when the intent has no extras, and a missing key reads as 0 from
     * Bundle.getInt, which also leaves it false; only read type 111 turns it on.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            int readtype = bundle.getInt("member_einvoicecarrier_read_type");
            readOnly = readtype == 111;
        }
    }

    protected EditTextItem getCarrierItem() {
        return carrierItem;
    }

    /**
     * If any item is invalid, this shows the form's empty-field message and stops; otherwise it
     * starts verification, and saving happens only from that verification's success callback.
     */
    protected void validateAndSubmit(FormAdapter formAdapter) {
        if (!formAdapter.isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
            return;
        }
        verifyCarrier(carrierItem.getInputString());
    }

    /**
     * Sends a profile update whose new bean carries only the carrier number. The tag added here is
     * removed when requestCallback.onRequestDone receives it.
     */
    protected void updateCarrierNo(String carrierNo) {
        UpdateMemberProfileBody.Params param = new UpdateMemberProfileBody.Params();
        MemberProfileDataBean dataBean = new MemberProfileDataBean();
        dataBean.setEinvoiceCarrierNo(carrierNo);
        param.setMember_profile(dataBean);
        UpdateMemberProfileBody body = new UpdateMemberProfileBody(param);
        showProgressDialog();
        pendingRequests.add(requestCallback.getClass().getName());
        MemberAPI.getInstance().updateMemberProfile(body, new RequestObserver<>(mContext, requestCallback));
    }

    /**
     * Clearing is an update with an empty number, so it goes through the same callback and shows
     * the same success dialog as binding.
     */
    protected void unbindCarrier() {
        updateCarrierNo("");
    }

    /**
     * onStartLoad registers a tag and shows progress. onSuccess either saves the field's current
     * text, read again here rather than the carrier argument, or reports that the carrier does not
     * exist. onFinishLoad releases the tag.
     */
    protected void verifyCarrier(String carrier) {
        MemberReflectHelper.getInstance().verifyMemberBarcode(mContext, carrier, new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(boolean isCarrierExist) {
                if (isCarrierExist) {
                    updateCarrierNo(carrierItem.getInputString());
                } else {
                    Utility.showCommonDialog(mContext,
                            getString(AppManager.getInstance().getStringId("einvoicecarrier_a_carrieridnotexistmsg")),
                            null);
                }
            }

            @Override
            public void onFailure(boolean errorExit, String jsonrpc, String message) {
                Utility.showRequestFailureDialog(mContext, errorExit, message);
            }

            @Override
            public void onFinishLoad() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfIdle();
            }
        });
    }

    /**
     * Shared by the bind and unbind updates: success shows the binding dialog, failure shows the
     * error message, and completion removes the tag and hides progress if nothing else is pending.
     */
    private RequestCallback requestCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse body) {
            showBindingSuccess();

        }

        @Override
        public void onRequestFailure(boolean errorExit, String jsonrpc, String message) {
            Utility.showRequestFailureDialog(mContext, errorExit, message);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            dismissProgressIfIdle();
        }
    };

    /**
     * Fills the field from the stored profile and also serves as the retry action of the error
     * view. carrierItem is assigned in buildForm, which onCreate runs right after starting this
     * request, so onSuccess relies on the result arriving after that.
     */
    protected void fetchMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfile) {
                String mobileBarcode = memberProfile.getEinvoiceCarrierNo();
                carrierItem.setInputString(memberProfile.getEinvoiceCarrierNo());
                // The delete icon is shown only when the stored number is non-empty, so a member
                // with no carrier sees nothing to clear.
                carrierItem.setRightIconVisibility(!TextUtils.isEmpty(mobileBarcode));
            }

            @Override
            public void onFailure(boolean errorExit, String jsonrpc, String message) {
                Utility.showRequestFailureDialog(mContext, errorExit, message);
                // Switches the page to its error state, whose click listener set in onCreate
                // retries this load.
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfIdle();
            }
        });
    }

    /**
     * Dismissing the dialog picks the next step: in read-only mode the number is returned,
     * otherwise the profile is fetched again so the field and the delete icon reflect the saved
     * value.
     */
    protected void showBindingSuccess() {
        Utility.showCommonDialog(mContext,
                getString(AppManager.getInstance().getStringId("einvoicecarrier_a_bindingsuccessmsg")),
                v -> {
                    if (readOnly) {
                        returnResult();
                    } else {
                        fetchMemberProfile();
                    }
                });
    }

    /**
     * Only the unbind button triggers clearing; the cancel button is given no listener here.
     */
    protected void confirmUnbind() {
        Utility.showTwoButtonCommonDialog(mContext,
                getString(AppManager.getInstance().getStringId("einvoicecarrier_a_cancelbindingmsg")),
                getString(AppManager.getInstance().getStringId("einvoicecarrier_a_unbind")),
                v -> {
                    unbindCarrier();
                },
                getString(AppManager.getInstance().getStringId("einvoicecarrier_a_cancel")));
    }

    /**
     * formAdapter is captured by the send button's listener, so validation runs over exactly the
     * items added below, in on-screen order: carrier field, a common_margin_size_20 spacer, footer
     * text, another spacer, then the send button.
     */
    private void buildForm() {
        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        int itemSpace = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding14 = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        FormAdapter formAdapter = new FormAdapter();

        carrierItem = formKit.getDefaultSettingInvoiceCarrierItem(ThemeDrawables.getInstance().getRoundedBackground())
                .setTitleText(AppManager.getInstance().getStringId("einvoicecarrier_carrierid"))
                .setHint(AppManager.getInstance().getStringId("einvoicecarrier_p_carrierid"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppManager.getInstance().getStringId("einvoicecarrier_carrierid")));

        // The delete icon and its confirm-then-clear listener are attached only outside read-only
        // mode.
        if (!readOnly) {
            carrierItem.setRightIconVisibility(true)
                    .setRightIcon(AppManager.getInstance().getMipmapId("btn_member_invoicecarrier_delete_n"))
                    .setOnRightIconClickListener(this::confirmUnbind);
        }

        footerItem = new HeaderItem(mContext);
        footerItem.setHeaderText(getString(AppManager.getInstance().getStringId("einvoicecarrier_footer")));
        footerItem.setHeaderTextColor(ContextCompat.getColor(mContext, (int) AppManager.getInstance().getColorId("background_text_second")));
        footerItem.setHeaderTextSize(R.dimen.s);
        footerItem.setPadding(padding14, 0, padding14, 0);

        sendButton = new ImageButtonItem(mContext);
        sendButton.setTitleText(AppManager.getInstance().getStringId("einvoicecarrier_b_send"));
        sendButton.setTitleTextColor(ContextCompat.getColor(mContext, (int) AppManager.getInstance().getColorId("common_btn_background_inside_main_text")));
        sendButton.setTitleTextSize(R.dimen.m);
        sendButton.setPadding(0, padding14, 0, padding14);
        sendButton.setMargin(itemSpace, 0, itemSpace, 0);
        sendButton.setBackgroundColor(ContextCompat.getColor(mContext, (int) AppManager
                .getInstance().getColorId("common_btn_background_inside_main_background")));
        sendButton.setOnClickListener((v) -> validateAndSubmit(formAdapter));

        formAdapter.addItem(carrierItem);

        LineItem emptyLine20 = new LineItem(mContext);
        emptyLine20.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(emptyLine20);

        formAdapter.addItem(footerItem);

        LineItem emptyLineAfterFooter = new LineItem(mContext);
        emptyLineAfterFooter.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(emptyLineAfterFooter);

        formAdapter.addItem(sendButton);

        formView.setAdapter(formAdapter);
    }

    private void applyTitleAndLogo() {
        setNavTitleText(AppManager.getInstance().getStringId("einvoicecarrier_title"));
        logoView.setImageResource(AppManager.getInstance().getMipmapId("img_common_form_logo_n"));
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_einvoice_carrier;
    }

    /**
     * readIntentExtras must run before buildForm, which checks readOnly, and bindViews must run
     * before applyTitleAndLogo and buildForm, which use logoView and formView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        bindViews();
        applyTitleAndLogo();

        fetchMemberProfile();

        buildForm();

        setOnErrorViewClickListener(v -> fetchMemberProfile());
    }
}
