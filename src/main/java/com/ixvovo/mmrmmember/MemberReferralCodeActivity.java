/*
 * Shows the member's referral code with copy and share actions, and shows reward entry buttons
 * only for the referral task types that exist. onCreate binds the views, applies themed text,
 * colours and images, and builds the form that holds the read-only code field. It then starts one
 * profile request and four task searches without waiting for any of them. Each request adds its
 * helper's class name to pendingRequests when it starts and removes it when it is done, and
 * refreshRewardVisibility acts only once that list is empty, reading refereeTypes and
 * referrerTypes filled by the searches. The reward buttons open the task reward route through
 * ARouter, and sharing first loads app links from the config cache.
 */
package com.ixvovo.mmrmmember;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigData;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.LineItem;
import com.ixvovo.wmaformview.items.TextFormItem;

import java.util.ArrayList;
import java.util.List;

public class MemberReferralCodeActivity extends BaseActivity {

    private ImageView referralCodeLogo;
    private FormView formView;
    private EditTextItem referralCodeItem;
    private ConstraintLayout rewardContainer;
    private LinearLayout myRewardContainer;
    private ImageView myRewardImage;
    private TextView myRewardTitle;
    private LinearLayout friendRewardContainer;
    private ImageView friendRewardImage;
    private TextView friendRewardTitle;
    private TextView rewardNote;
    private View rewardButtonDivider;
    private TextView shareText;
    private View rewardDivider;
    private TextView rewardTitle;
    private LinearLayout rewardButtonContainer;

    /**
     * Null until the profile request succeeds; the copy and share actions read it through
     * getReferralCode, so using them before then passes null.
     */
    private String referralCode;
    /**
     * Filled only by loadTaskInformation with the types whose search returned at least one task:
     * friend-side types go here and own-side types into referrerTypes. Only whether each list is
     * empty is ever checked.
     */
    private List<String> refereeTypes = new ArrayList<>();
    private List<String> referrerTypes = new ArrayList<>();
    // Helper class names of requests still running; the reward section is refreshed once it is empty
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Must run before applyStyles and setupFormAdapter, which dereference every one of these
     * fields.
     */
    private void bindViews() {
        referralCodeLogo = findViewById(R.id.referral_codelogo);
        formView = findViewById(R.id.referral_form);
        rewardContainer = findViewById(R.id.referral_reward_container);
        myRewardContainer = findViewById(R.id.referral_my_reward_container);
        myRewardImage = findViewById(R.id.myreward_image);
        myRewardTitle = findViewById(R.id.myreward_title);
        friendRewardContainer = findViewById(R.id.referral_friend_reward_container);
        friendRewardImage = findViewById(R.id.friend_reward_image);
        friendRewardTitle = findViewById(R.id.friend_reward_title);
        rewardNote = findViewById(R.id.refrerral_code_reward_note);
        rewardButtonDivider = findViewById(R.id.referral_reward_button_divider);
        shareText = findViewById(R.id.referral_code_share);
        rewardDivider = findViewById(R.id.referral_reward_divider);
        rewardTitle = findViewById(R.id.referral_reward_title);
        rewardButtonContainer = findViewById(R.id.referral_reward_button_container);
    }

    /**
     * Fires five requests back to back; none waits for another, and the reward section is only
     * evaluated after all five have reported done.
     */
    protected void loadAllData() {
        loadMemberProfile();
        loadTaskInformation("referee");
        loadTaskInformation("referee_first_purchase");
        loadTaskInformation("referrer");
        loadTaskInformation("referrer_first_purchase");
    }

    protected void loadMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                // Registered under the helper's class name so that the matching remove in
                // onRequestDone finds the same string.
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberProfileDataBean data) {
                referralCode = data.getReferralCode();
                // referralCodeItem already exists here only because onCreate runs setupFormAdapter
                // before loadAllData.
                referralCodeItem.setInputString(referralCode);
            }

            @Override
            public void onFailure(boolean cancelable, String tag, String msg) {
                Utility.showRequestFailureDialog(mContext, cancelable, msg);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                refreshRewardVisibility();
            }
        });
    }

    /**
     * Searches the tasks of one referral type and records the type when the search returns any
     * task; the outcome feeds refreshRewardVisibility through the two type lists.
     */
    protected void loadTaskInformation(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef final String taskType) {
        MissionHelper.getInstance().searchTask(mContext, taskType, false, new RequestCallback<List<TaskInformationBean>>() {
            @Override
            public void onStart() {
                showProgressDialog();
                // All four searches add the same MissionHelper class name, and List.remove drops
                // one occurrence per call, so the list acts as a counter: after four starts it
                // holds four copies and empties only after the fourth done callback.
                pendingRequests.add(MissionHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(List<TaskInformationBean> data) {
                // Each successful search clears the error status and each failing one sets it in
                // onFailure.
                setErrorStatus(false);

                // An empty result means no task of this type, so the type is not recorded. For
                // example, if "referee" returns one task and "referee_first_purchase" none,
                // refereeTypes ends as [referee], which is already enough to show the friend
                // rewards button.
                if (!data.isEmpty()) {
                    // Only the four types started by loadAllData are matched; any other string
                    // would be searched but recorded in neither list.
                    switch (taskType) {
                        case "referee_first_purchase":
                        case "referee":
                            refereeTypes.add(taskType);
                            break;
                        case "referrer_first_purchase":
                        case "referrer":
                            referrerTypes.add(taskType);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(boolean cancelable, String tag, String msg) {
                Utility.showRequestFailureDialog(mContext, cancelable, msg);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MissionHelper.getInstance().getClass().getName());
                refreshRewardVisibility();
            }
        });
    }

    /**
     * Called after every request finishes but returns early while any is pending, so the
     * visibility changes and the dialog dismissal happen once, after the last response. With both
     * sides present both buttons and the divider between them are shown; with one side only the
     * divider is hidden so a single button has no separator; with neither side the reward
     * container is left as it is.
     */
    private void refreshRewardVisibility() {
        if (!pendingRequests.isEmpty()) {
            return;
        }

        boolean hasReferee = !refereeTypes.isEmpty();
        boolean hasReferrer = !referrerTypes.isEmpty();
        if (hasReferee || hasReferrer) {
            rewardContainer.setVisibility(View.VISIBLE);

            if (!hasReferee || !hasReferrer) {
                rewardButtonDivider.setVisibility(View.GONE);
            }

            if (!refereeTypes.isEmpty()) {
                friendRewardContainer.setVisibility(View.VISIBLE);
            }

            if (!referrerTypes.isEmpty()) {
                myRewardContainer.setVisibility(View.VISIBLE);
            }
        }

        // The progress dialog shown in each request's onStart is dismissed only here, once
        // pendingRequests is empty.
        dismissProgressDialog();
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_member_referral_code;
    }

    /**
     * Every string, colour and image is looked up by key through AppManager so the screen follows
     * the active theme; the share and reward click handlers are also wired here.
     */
    protected void applyStyles() {
        setNavTitleText(AppManager.getInstance().getStringId("memberreferral_title"));
        referralCodeLogo.setImageResource(AppManager.getInstance().getMipmapId("img_friend_invitationcode_bg_n"));

        ViewStyler.applyPrimaryStyle((View) shareText);
        shareText.setText(AppManager.getInstance().getStringId("memberreferral_b_share"));
        shareText.setOnClickListener(view -> onShareClicked());

        rewardDivider.setBackgroundColor(AppManager.getInstance().getColor("common_list_separate_line"));

        // Taps are accepted at any time, but the open methods do nothing while the matching type
        // list is empty.
        myRewardContainer.setOnClickListener(view -> openMyRewards());
        friendRewardContainer.setOnClickListener(view -> openFriendRewards());

        rewardButtonContainer.setBackground(ThemeDrawables.getInstance().getRoundedPanelBackground());
        rewardTitle.setText(AppManager.getInstance().getStringId("memberreferral_rewardstitle"));
        rewardTitle.setTextColor(AppManager.getInstance().getColor("background_text_main"));

        rewardButtonDivider.setBackgroundColor(AppManager.getInstance().getColor("common_list_separate_line"));
        myRewardImage.setImageResource(AppManager.getInstance().getMipmapId("img_friend_invitationcode_myreward_n"));
        myRewardTitle.setText(AppManager.getInstance().getStringId("memberreferral_myrewards"));
        myRewardTitle.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        myRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"),
                0);

        friendRewardImage.setImageResource(AppManager.getInstance().getMipmapId("img_friend_invitationcode_friendreward_n"));
        friendRewardTitle.setText(AppManager.getInstance().getStringId("memberreferral_othersrewards"));
        friendRewardTitle.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        friendRewardTitle.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"),
                0);

        rewardNote.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        rewardNote.setText(AppManager.getInstance().getStringId("memberreferral_rewardsfooter"));

        // The logo is hidden when Utility reports that the themed background image does not exist.
        if (!Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("img_friend_invitationcode_bg_n"))) {
            referralCodeLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the form: a read-only referral code field with a copy icon first, then a spacer line
     * and a note text, added only when the note string has text.
     */
    protected void setupFormAdapter() {
        mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        // Used as the note item's left and right padding.
        int sideMargin = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);

        FormAdapter formAdapter = new FormAdapter();
        MemberFormKit formKit = new MemberFormKit(mContext, new ArrayList<>());

        referralCodeItem = formKit.getDefaultSettingEditTextItem(ThemeDrawables.getInstance().getRoundedBackground());
        referralCodeItem.setTitleText(getString(AppManager.getInstance().getStringId("memberreferral_referralcode")));
        // TYPE_NULL keeps the field from taking keyboard input, so the code can be copied but not
        // edited.
        referralCodeItem.setInputType(InputType.TYPE_NULL);
        referralCodeItem.setRightIconVisibility(true);
        referralCodeItem.setRightIcon(AppManager.getInstance().getMipmapId("btn_friend_invitationcode_copy_n"));
        // Copies the current code to the clipboard as plain text, using the "copied" message both
        // as the clip label and as the toast text.
        referralCodeItem.setOnRightIconClickListener(() -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(getString(AppManager.getInstance().getStringId("memberreferral_referralcodecopied")), getReferralCode());
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(mContext, getString(AppManager.getInstance().getStringId("memberreferral_referralcodecopied")), Toast.LENGTH_SHORT).show();
        });

        TextFormItem formItem = new TextFormItem(mContext);
        formItem.setBackground(Color.TRANSPARENT);
        formItem.setTitleText(getString(AppManager.getInstance().getStringId("memberreferral_referralnote")));
        formItem.setTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        formItem.setTitleSize(R.dimen.s);
        formItem.setPadding(sideMargin, 0, sideMargin, 0);
        formItem.setNextIconVisible(false);
        formItem.setNotificationVisible(false);

        formAdapter.addItem(referralCodeItem);
        // The note item is built above either way, but it and its spacer are only added when the
        // themed note string is not empty.
        if (!TextUtils.isEmpty(getString(AppManager.getInstance().getStringId("memberreferral_referralnote")))) {
            LineItem lineItem = new LineItem(mContext);
            lineItem.setEmptyHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
            formAdapter.addItem(lineItem);
            formAdapter.addItem(formItem);
        }

        formView.setAdapter(formAdapter);
    }

    protected String getReferralCode() {
        return referralCode;
    }

    /**
     * Opens the task reward route only when at least one referrer type was found, and then always
     * passes both referrer types, serialized by Gson as the JSON array
     * ["referrer","referrer_first_purchase"], whichever of them actually had tasks.
     */
    protected void openMyRewards() {
        if (!referrerTypes.isEmpty()) {
            List<String> typeList = new ArrayList<>();
            typeList.add("referrer");
            typeList.add("referrer_first_purchase");

            Postcard routeBuilder = ARouter.getInstance().build(mContext.getString(R.string.router_mission_taskreward));
            routeBuilder.withString("task_reward_title", mContext.getString(AppManager.getInstance().getStringId("memberreferral_myrewardstitle")));
            Gson gson = new Gson();
            routeBuilder.withString("task_reward_type_list", gson.toJson(typeList));
            routeBuilder.navigation(mContext);
        }
    }

    /**
     * Same as openMyRewards for the friend side: it needs at least one referee type, and then
     * passes both referee types and the friend rewards title.
     */
    protected void openFriendRewards() {
        if (!refereeTypes.isEmpty()) {
            List<String> typeList = new ArrayList<>();
            typeList.add("referee");
            typeList.add("referee_first_purchase");

            Postcard routeBuilder = ARouter.getInstance().build(mContext.getString(R.string.router_mission_taskreward));
            routeBuilder.withString("task_reward_title", mContext.getString(AppManager.getInstance().getStringId("memberreferral_othersrewardstitle")));
            Gson gson = new Gson();
            routeBuilder.withString("task_reward_type_list", gson.toJson(typeList));
            routeBuilder.navigation(mContext);
        }
    }

    /**
     * Loads the iOS and Android app links by key from the config cache, then formats the share
     * message from the themed string with three arguments in this order: iOS link, Android link,
     * referral code; the resource's placeholders have to follow that order. The progress dialog
     * shown first is dismissed in both the success and failure callbacks.
     */
    protected void shareReferralCode() {
        String IOS_APP_URL = "ios_app_url";
        String ANDROID_APP_URL = "android_app_url";
        showProgressDialog();
        // The two keys are passed as an anonymous ArrayList subclass filled in its initializer
        // block.
        ConfigCacheHelper.getInstance().loadConfig(mContext, new ArrayList<String>() {{
            add(IOS_APP_URL);
            add(ANDROID_APP_URL);
        }}, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigData configData) {
                dismissProgressDialog();
                String content = getString(AppManager.getInstance().getStringId("memberreferral_sharereferralcode"), configData.getIosAppUrl(), configData.getAndroidAppUrl(), getReferralCode());

                // The message goes out as EXTRA_TEXT of a plain-text ACTION_SEND intent wrapped in
                // a system chooser, so the user picks the receiving app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_TEXT, content);
                startActivity(Intent.createChooser(intent, getString(AppManager.getInstance().getStringId("g_sharetitle"))));
            }

            @Override
            public void onLoadFail(boolean isRetry, String tag, String msg) {
                dismissProgressDialog();
                Utility.showRequestFailureDialog(mContext, isRetry, msg);
            }
        });
    }

    protected void onShareClicked() {
        shareReferralCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        applyStyles();
        setupFormAdapter();
        // Requests start last because the profile callback writes into referralCodeItem, which
        // setupFormAdapter creates.
        loadAllData();
    }
}
