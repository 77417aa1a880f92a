/*
 * Runs a member registration form as a small state machine keyed by currentStep. Step 11 loads
 * what some form items need (terms, referee tasks, brands), and step 14 builds the form adapter
 * and wires item clicks. Step 12 runs a registration check and step 13 submits the registration;
 * both first verify the e-invoice carrier barcode when one is entered. Each async request adds a
 * tag to pendingRequests when it starts and removes it when done, then calls finishLoadingIfDone,
 * which moves from 11 to 14, completes setup at 14, and hides the progress dialog once nothing is
 * pending. Subclasses supply the form sections, the FormView and an optional profile. They start
 * steps through goToStep.
 */
package com.ixvovo.mmrmmember;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmmember.thirdpartylogin.InviteCodeFormItem;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.CheckItem;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.SimplePickerItem;

import net.rentarex.RequestObserver;
import term.api.TermApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRegisterActivity extends BaseActivity {

    private MemberFormKit memberFormKit;

    protected FormAdapter getCurrentFormAdapter() {
        return formAdapter;
    }

    protected MemberFormKit getMemberFormKit() {
        return memberFormKit;
    }

    private FormAdapter formAdapter;

    /**
     * Tags of requests still running. List.remove drops only the first match, so a tag added twice
     * needs two removals. searchRefereeTasks relies on this: both of its searches add the same
     * tag, and loading ends only after both finish.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * The step last passed to goToStep. The error-view retry and the barcode callback read it to
     * decide what to run next.
     */
    private int currentStep;

    /**
     * The term checkbox last tapped. It is ticked when the term screen returns RESULT_OK for
     * request code 12.
     */
    private CheckItem selectedTermItemView;

    private SimplePickerItem recommendBrandItemView;

    private SimplePickerItem storeItemView;

    /**
     * 推薦人
     */
    private Integer selectedBrandId;

    /**
     * The store chosen on the store screen, or null when none is chosen. It is sent back to that
     * screen so it can show the current choice.
     */
    private Integer selectedStoreId;

    /**
     * Maps brand_id to brand info and is filled by loadBrandInfo. The brand picker lists entries
     * in this HashMap's iteration order, not in the order the provider returned them.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    /**
     * Set to true by searchTask when the "referee" search returns tasks; nothing in this class
     * resets it.
     */
    private boolean hasReferee;

    private boolean hasRefereeFirstPurchase;

    /**
     * Read from the launching intent and passed on to the register call and to the
     * optional-profile screen.
     */
    private String thirdPartySource;

    private net.rentarex.RequestCallback termRequestCallback = new net.rentarex.RequestCallback<BriefTermResponse>() {
        @Override
        public void onRequestSuccess(BriefTermResponse briefTermResponse) {
            setErrorStatus(false);

            // Keeps the first term of type "register". If none matches, termInformation keeps its
            // earlier value.
            Stream.of(briefTermResponse.getData())
                    .filter(input -> TextUtils.equals("register", input.getType()))
                    .findFirst()
                    .ifPresent(termInformationBean -> {
                        termInformation = termInformationBean;
                    });

        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean systemErrorMessage, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, systemErrorMessage, errorMessage);
            // The error flag stops finishLoadingIfDone from moving step 11 on to 14, so the error
            // view can retry.
            setErrorStatus(true);
        }
    };

    /**
     * Null until the terms response arrives; prepareTermsSection reads it.
     */
    private TermInformationBean termInformation;
    /**
     * 在onCreate 中建立表單時取得，不為 null 時 Set 到 {@link #memberFormKit} 中
     *
     * @return
     */
    protected abstract MemberProfileDataBean getMemberProfile();

    protected abstract List<? extends FormSettingDataSection> getFormSections();

    protected abstract FormView getFormView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentSource();
        setupForm();
    }

    private void setupForm() {
        // Retrying re-runs the current step; for example, at step 11 every load is sent again.
        setOnErrorViewClickListener(view -> goToStep(currentStep));
        memberFormKit = new MemberFormKit(mContext, getFormSections());
        // getMemberProfile is called twice, so a subclass should return the same value on both
        // calls.
        if (getMemberProfile() != null) {
            memberFormKit.setData(getMemberProfile());
        }
    }

    /**
     * Returns "" when there is no adapter or the form is valid; otherwise returns the empty-field
     * message.
     */
    protected String getFormErrorMessage(final FormAdapter adapter) {
        if (adapter != null && !adapter.isValid()) {
            return Utility.getFormEmptyErrorMessage(adapter);
        }
        return "";
    }

    protected void readIntentSource() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            thirdPartySource = getIntent().getExtras().getString("register_binding_third_party_source");
        }
    }

    protected void dispatchRegisterItems() {

        // Step 11 only loads data when an item with id 8, 18 or 20 is present; otherwise it goes
        // straight to building the form. Each matching item triggers its load, so a repeated id
        // sends its request twice.
        if (Stream.of(getFormSections())
                .flatMap(input -> Stream.of(input.getItems()))
                .anyMatch(input -> input.getItem_id() == 8 ||
                        input.getItem_id() == 18 ||
                        input.getItem_id() == 20)) {

            Stream.of(getFormSections())
                    .flatMap(input -> Stream.of(input.getItems()))
                    .forEach(formSettingDataItem -> {
                        switch (formSettingDataItem.getItem_id()) {
                            case 18:
                                searchRefereeTasks();
                                break;
                            case 20:
                                loadBrandInfo();
                                break;
                            case 8:
                                requestBriefTerms();
                                break;
                        }
                    });
            // Covers the case where no tag was added during the loop. For example, a form with
            // only item 20 and no brand provider adds nothing, so the flow still moves to step 14.
            if (pendingRequests.isEmpty() && currentStep == 11) {
                finishLoadingIfDone();
            }

        } else {
            goToStep(14);
        }
    }

    protected void goToStep(int step) {

        // Set before the switch so that callbacks fired during the step see the new value.
        currentStep = step;
        switch (step) {
            case 11:
                dispatchRegisterItems();
                break;
            case 12:
                // An empty carrier means there is nothing to verify. Otherwise verifyBarcode runs
                // first, and its success resumes step 12 or 13 based on currentStep.
                if (getMemberFormKit().isEinvoiceCarrierItemValueEmpty()) {
                    checkMemberRegistration();
                } else {
                    verifyBarcode();
                }
                break;
            case 13:
                if (getMemberFormKit().isEinvoiceCarrierItemValueEmpty()) {
                    registerMember();
                } else {
                    verifyBarcode();
                }
                break;
            case 14:
                loadFormAdapter();
                break;
        }
    }

    /**
     * Award labels are only switched on here, never hidden. The flags come from searchTask.
     */
    protected void applyRegisterOptions(BaseItem itemView) {
        // Called from setupRecommendClicks with the item 18 view after loading has finished, so
        // both referee flags are already known.
        if (itemView instanceof InviteCodeFormItem) {
            InviteCodeFormItem codeFormItem = (InviteCodeFormItem) itemView;
            if (hasReferee) {
                codeFormItem.setRegisterAwardVisible(true);
            }
            if (hasRefereeFirstPurchase) {
                codeFormItem.setTxAwardVisible(true);
            }
        }
    }

    protected void navigateToVerify(String token) {
        Postcard routeBuilder = ARouter.getInstance().build(getString(AppStringIds.member_router_register_verify));
        routeBuilder.withString("member_register_verify_temp_token", token);
        // The verify screen gets the mobile number from the current form data together with the
        // token returned by register.
        routeBuilder.withString("member_register_verify_mobile", getMemberFormKit().getData().getMobile());
        routeBuilder.navigation();
    }

    protected void searchRefereeTasks() {
        searchTask("referee");
        searchTask("referee_first_purchase");
    }

    /**
     * 檢核推薦人
     */
    protected void searchTask(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef final String taskType) {
        MissionHelper.getInstance().searchTask(mContext, taskType, false, new RequestCallback<List<TaskInformationBean>>() {
            @Override
            public void onStart() {
                showProgressDialog();
                // The tag is the helper's class name, so both task types share it. See
                // pendingRequests.
                pendingRequests.add(MissionHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(List<TaskInformationBean> data) {
                setErrorStatus(false);
                // An empty result leaves the flag as it was, so a label is never turned off here.
                if (!data.isEmpty()) {
                    switch (taskType) {
                        case "referee":
                            hasReferee = true;
                            break;
                        case "referee_first_purchase":
                            hasRefereeFirstPurchase = true;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, systemErrorMessage, errorMessage);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MissionHelper.getInstance().getClass().getName());
                finishLoadingIfDone();
            }
        });
    }

    protected boolean showErrorIfInvalid(FormAdapter adapter) {
        String errorMessage = getFormErrorMessage(adapter);
        // Returns true when a dialog was shown, meaning the form is invalid and the caller should
        // stop.
        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
            return true;
        } else {
            return false;
        }
    }

    protected void proceedAfterRegisterCheck() {
        // With no optional registration fields, registration goes straight to step 13. Otherwise
        // the current form data is handed to the optional-profile screen.
        if (AppManager.getInstance().createFormsHelper().getMember().getRegistration().getOptional().isEmpty()) {
            goToStep(13);
        } else {
            navigateOptionalProfile();
        }
    }

    protected void loadFormAdapter() {
        showProgressDialog();
        // Added before the call so the step is not treated as finished while the adapter is still
        // being built.
        pendingRequests.add(memberFormKit.getClass().getName());
        memberFormKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {
            @Override
            public void onAdapterReady(FormAdapter adapter) {
                formAdapter = adapter;
                pendingRequests.remove(memberFormKit.getClass().getName());
                finishLoadingIfDone();
            }

            @Override
            public void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, systemErrorMessage, errorMessage);
                // After a failure the error flag makes finishLoadingIfDone skip
                // setupRecommendClicks and only hide the dialog.
                setErrorStatus(true);
                pendingRequests.remove(memberFormKit.getClass().getName());
                finishLoadingIfDone();
            }
        });
    }

    protected void prepareTermsSection() {
        final List<FormSettingDataItem> termItems = new ArrayList<>();
        // Builds one required item with id 8 for each term. If there is no term data, the list
        // stays empty and the placeholder below is removed with nothing put in its place.
        if (termInformation != null) {
            memberFormKit.setTerm(termInformation.getTerms());
            termItems.addAll(Stream.of(termInformation.getTerms()).map(termBean -> {
                FormSettingDataItem item = new FormSettingDataItem();
                item.setItem_id(8);
                item.setTitle(termBean.getTitle());
                item.setRequired(true);
                return item;
            }).toList());
        }

        // 以條款項目取代表單中的條款欄位
        Stream.of(getFormSections())
                .filter(input -> Stream.of(input.getItems())
                        .anyMatch(item -> item.getItem_id() == 8))
                .findFirst()
                .ifPresent(section -> {
                    // Replaces the first id-8 item in the first section that has one. For example,
                    // [a, 8, b] with terms t1 and t2 becomes [a, t1, t2, b]. This edits the lists
                    // that getFormSections returns, so it takes effect only if the subclass
                    // returns the same mutable lists each time.
                    final int index = Stream.of(section.getItems())
                            .findIndexed((position, item) -> item.getItem_id() == 8).get().getFirst();
                    section.getItems().remove(index);
                    IntStream.range(index, index + termItems.size())
                            .forEach(value -> {
                                // Each term is inserted at its own shifted index, which keeps the
                                // terms in their original order.
                                section.getItems().add(value, termItems.get(value - index));
                            });
                });

        memberFormKit.setOnTermItemClickListener((itemView, termBean, isValueEmpty) -> {
            // Remembers the tapped item so onActivityResult can tick it. The term screen opens
            // with request code 12 and read type 121.
            selectedTermItemView = (CheckItem) itemView;
            Postcard routeBuilder = ARouter.getInstance().build(getString(AppStringIds.router_term));
            routeBuilder.withString("term_term", new Gson().toJson(termBean));
            routeBuilder.withInt("term_read_type", 121);
            routeBuilder.navigation((Activity) mContext, 12);
        });
    }

    protected void setupRecommendClicks() {
        // Items 18, 20 and 21 are the invite code, recommending brand and store fields; any of
        // them may be absent, giving null.
        BaseItem inviteCodeItemView = memberFormKit.getItemView(18);
        recommendBrandItemView = (SimplePickerItem) memberFormKit.getItemView(20);
        storeItemView = (SimplePickerItem) memberFormKit.getItemView(21);
        if (inviteCodeItemView != null) {
            applyRegisterOptions(inviteCodeItemView);
        }

        memberFormKit.setOnRecommendBrandClickListener((itemView, item, isValueEmpty) -> {

            // Parallel lists, so the picker's option1 index selects both the brand id and the
            // title shown.
            final List<String> source = new ArrayList<>();
            final List<Integer> brands = new ArrayList<>();
            Stream.of(brandInfoMap).forEach(brandInformationBeanEntry -> {
                brands.add(brandInformationBeanEntry.getValue().getBrand_id());
                source.add(brandInformationBeanEntry.getValue().getTitle());
            });

            recommendBrandItemView.setPickerData(recommendBrandItemView.getTitleText()
                    , mContext.getString(AppManager.getInstance().getStringId("g_ok"))
                    , mContext.getString(AppManager.getInstance().getStringId("g_cancel"))
                    , source
                    , new ArrayList<>()
                    , (option1, option2, option3, v) -> {
                        selectedBrandId = brands.get(option1);
                        recommendBrandItemView.setContentText(source.get(option1));
                        recommendBrandItemView.setRightIconVisibility(false);
                        // Choosing a brand clears the store value and text, so a store from the
                        // previous brand is not kept.
                        storeItemView.setRightIconVisibility(true);
                        storeItemView.setContentValue("");
                        storeItemView.setContentText("");
                    });
        });

        memberFormKit.setOnRecommendStoreClickListener((itemView, item, isValueEmpty) -> {

            Postcard routeBuilder;
            if (recommendBrandItemView != null) {

                // When the form has a brand field, the store screen does not open until a brand is
                // chosen. Without a brand field it opens with no brand filter.
                if (selectedBrandId == null) {
                    return;
                }

                if (selectedStoreId != null) {
                    routeBuilder = ARouter.getInstance().build(getString(AppStringIds.router_store_recommend_store));
                    routeBuilder.withInt("store_brand_id", selectedBrandId);
                    routeBuilder.withInt("store_id", selectedStoreId);
                } else {
                    routeBuilder = ARouter.getInstance().build(getString(AppStringIds.router_store_recommend_store));
                    routeBuilder.withInt("store_brand_id", selectedBrandId);
                }
            } else {
                routeBuilder = ARouter.getInstance().build(getString(AppStringIds.router_store_recommend_store));
            }
            // Request code 100 routes the store screen's result to onActivityResult.
            routeBuilder.navigation(this, 100);
        });

        if (recommendBrandItemView != null) {
            // This branch assumes item 21 exists whenever item 20 does. The store icon stays
            // hidden until a brand is picked.
            storeItemView.setRightIconVisibility(false);
        } else if (storeItemView != null) {
            storeItemView.setRightIconVisibility(true);
        }
        if (getFormView() != null) {
            // The adapter is attached only here, after every load for step 14 has finished.
            getFormView().setAdapter(formAdapter);
        }
    }

    protected void navigateOptionalProfile() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls keeps empty profile fields in the JSON handed to the optional-profile
        // screen.
        gsonBuilder.serializeNulls();
        Gson gSon = gsonBuilder.create();
        Postcard routeBuilder = ARouter.getInstance().build(getString(AppStringIds.member_router_register_optional));
        routeBuilder.withString("member_register_optional_profile", gSon.toJson(memberFormKit.getData()));
        routeBuilder.withString("register_binding_third_party_source", thirdPartySource);
        routeBuilder.navigation();
    }

    protected void requestBriefTerms() {
        BriefTermBody.Params params = new BriefTermBody.Params();
        // An anonymous ArrayList subclass that holds the single type "register".
        params.setType(new ArrayList<String>() {
            {
                add("register");
            }
        });
        BriefTermBody body = new BriefTermBody(params);
        showProgressDialog();
        // The callback's class name serves as the tag that termRequestCallback.onRequestDone
        // removes.
        pendingRequests.add(termRequestCallback.getClass().getName());
        TermApi.getInstance().briefTerm(body, new RequestObserver(mContext, termRequestCallback));
    }

    protected void checkMemberRegistration() {
        MemberReflectHelper.getInstance().registerCheck(mContext, memberFormKit.getData(), new BaseMemberReflectHelper.MemberRegisterCheckListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add("register_check");
            }

            @Override
            public void onSuccess() {
                proceedAfterRegisterCheck();
            }

            @Override
            public void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage) {
                // Only system errors show a dialog here, and the error flag is not set, so a
                // failed check leaves the form as it is.
                if (systemErrorMessage) {
                    Utility.showCommonDialog(mContext, errorMessage, null);
                }
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove("register_check");
                finishLoadingIfDone();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Request 100 is the store screen. When the extras are missing, the ids default to
                // -1.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String brandName = data.getStringExtra("brand_name");
                    String storeName = data.getStringExtra("store_name");
                    int brandId = data.getIntExtra("brand_id", -1);
                    int storeId = data.getIntExtra("store_id", -1);
                    String storeCode = data.getStringExtra("store_code");

                    //選完清空
                    if (TextUtils.isEmpty(brandName) && TextUtils.isEmpty(storeName)) {

                        selectedBrandId = null;
                        selectedStoreId = null;
                        //門市代碼
                        storeItemView.setContentValue("");
                        storeItemView.setRightIconVisibility(true);

                    } else {
                        selectedBrandId = brandId;
                        selectedStoreId = storeId;
                        //門市代碼
                        storeItemView.setContentValue(storeCode);
                        storeItemView.setRightIconVisibility(false);
                    }

                    if (recommendBrandItemView != null) {

                        // The brand icon returns only when the choice was cleared; a selected
                        // brand keeps it hidden.
                        if (selectedBrandId == null) {
                            recommendBrandItemView.setRightIconVisibility(true);
                        }

                        recommendBrandItemView.setContentText(brandName);
                    }

                    storeItemView.setContentText(storeName);
                }
                break;
            case 12:
                // Request 12 is the term screen; returning RESULT_OK counts as having read and
                // accepted the tapped term.
                if (selectedTermItemView != null && resultCode == Activity.RESULT_OK) {
                    selectedTermItemView.setChecked(true);
                }
                break;
        }
    }

    protected void registerMember() {

        MemberReflectHelper.getInstance().register(mContext, memberFormKit.getData(), thirdPartySource, new BaseMemberReflectHelper.MemberRegisterListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add("register");
            }

            @Override
            public void onSuccess(String token) {
                // A successful registration returns a temporary token that the verify screen
                // needs.
                navigateToVerify(token);
            }

            @Override
            public void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, systemErrorMessage, errorMessage);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove("register");
                finishLoadingIfDone();
            }
        });
    }

    protected void loadBrandInfo() {
        // Without a brand provider nothing is requested and no tag is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            final String tag = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (dataList, total) -> {
                // An empty result neither clears the error flag nor adds brands, but the tag is
                // still removed below.
                if (!dataList.isEmpty()) {
                    setErrorStatus(false);
                    Stream.of(dataList).map(BrandInformationBean::getBrand_id).distinct().toList();
                    Stream.of(dataList).forEach(informationBean -> {
                        // Keyed by brand_id, so a later entry with the same id replaces an earlier
                        // one.
                        brandInfoMap.put(informationBean.getBrand_id(), informationBean);
                    });
                }

                // finish brand information loading.
                pendingRequests.remove(tag);
                finishLoadingIfDone();
            }, (systemError, errorCode, errorMsg) -> {
                Utility.showRequestFailureDialog(mContext, systemError, errorMsg);
                setErrorStatus(true);
                pendingRequests.remove(tag);
                finishLoadingIfDone();
            });
        }
    }

    protected void verifyBarcode() {
        // Item 15 holds the barcode text. If it is not an EditTextItem, nothing is sent and step
        // 12 or 13 goes no further.
        final BaseItem itemView = getMemberFormKit().getItemView(15);
        if (itemView instanceof EditTextItem) {
            MemberReflectHelper.getInstance().verifyMemberBarcode(mContext, ((EditTextItem) itemView).getInputString(), new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                    pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
                }

                @Override
                public void onSuccess(boolean isValid) {
                    if (isValid) {
                        // currentStep picks the action that was waiting on the barcode: the
                        // registration check for step 12, or registration for step 13.
                        if (currentStep == 12) {
                            checkMemberRegistration();
                        }
                        if (currentStep == 13) {
                            registerMember();
                        }
                    } else {
                        Utility.showCommonDialog(mContext,
                                getString(AppManager.getInstance().getStringId("g_e_formincorrectmobilebarcode")), null);
                    }
                }

                @Override
                public void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage) {
                    Utility.showRequestFailureDialog(mContext, systemErrorMessage, errorMessage);
                }

                @Override
                public void onFinishLoad() {
                    pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                    finishLoadingIfDone();
                }
            });
        }
    }

    protected void finishLoadingIfDone() {
        // Runs only once every tagged request has finished.
        if (pendingRequests.isEmpty()) {
            // Step 11 with no errors prepares the terms and moves to 14. The return skips
            // dismissing the dialog because loadFormAdapter shows it again.
            if (currentStep == 11 && !isErrorStatus()) {
                prepareTermsSection();
                goToStep(14);
                return;
            }

            if (currentStep == 14 && !isErrorStatus()) {
                setupRecommendClicks();
            }

            // Reached at steps 12 and 13, after an error, and after step 14's setup, so the
            // progress dialog is hidden once nothing is pending.
            dismissProgressDialog();
        }
    }
}
