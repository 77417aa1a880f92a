/*
 * Shows the member's level status. After creation it looks up the views, themes them, attaches one
 * form adapter each to the upgrade and renew sections, then requests the member summary. The
 * request listener shows a progress dialog and records a tag in pendingRequests on start, then
 * removes that tag and dismisses the dialog once no tags remain. On success the level summary and
 * end time are stored, and bindLevelProgress fills both sections with ProgressView rows or hides a
 * section whose progress list is empty. All texts and colors come by key from the AppManager
 * theme.
 */
package com.ixvovo.mmrmlevel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmlevel.progress.MemberLevelProgressDrawable;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.format.NumberDateFormats;
import app.helper.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 等級資訊 Activity
 */

public class MemberLevelInformationActivity extends BaseActivity {

    /**
     * Upgrade and renew sections each pair a header, a FormView and its adapter, and each pair is
     * hidden as a whole when its progress list is empty.
     */
    private FormView renewForm;
    private FormView upgradeForm;

    private TextView endDatetimeView;
    private TextView upgradeHeader;
    private TextView renewHeader;

    /**
     * Set in onSuccess; null until the summary request succeeds, and read by bindLevelProgress.
     */
    private LevelSummaryBean levelSummary;
    private FormAdapter upgradeAdapter;
    private FormAdapter renewAdapter;
    private String endDatetime;

    /**
     * Tags of member requests still in flight; the progress dialog is dismissed only once this
     * list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return LayoutIds.level_activity_mebmer_level_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: applyTheme and setupAdapters dereference the views findViews assigns,
        // and the request result is bound into adapters that must already exist.
        findViews();
        applyTheme();
        setupAdapters();

        requestMemberSummary();
    }

    private void findViews() {
        endDatetimeView = findViewById(ViewIdConstants.level_information_end_datetime);
        upgradeForm = findViewById(ViewIdConstants.level_information_upgrade_form);
        renewForm = findViewById(ViewIdConstants.level_information_renew_form);
        upgradeHeader = findViewById(ViewIdConstants.level_information_upgrade_header);
        renewHeader = findViewById(ViewIdConstants.level_information_renew_header);
    }

    private void setupAdapters() {
        upgradeAdapter = new FormAdapter();
        renewAdapter = new FormAdapter();

        upgradeForm.setAdapter(upgradeAdapter);
        renewForm.setAdapter(renewAdapter);
    }

    private void applyTheme() {
        setNavTitleText(AppManager.getInstance().getStringId("levelinformation_title"));

        endDatetimeView.setTextColor(AppManager.getInstance().getColor("bar_text_second"));
        endDatetimeView.setBackgroundColor(AppManager.getInstance().getColor("bar_background"));

        upgradeHeader.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        upgradeHeader.setText(AppManager.getInstance().getStringId("levelinformation_upgrade"));

        renewHeader.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        renewHeader.setText(AppManager.getInstance().getStringId("levelinformation_renew"));

        upgradeForm.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
        renewForm.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
    }

    private void requestMemberSummary() {
        // The helper's class name serves as the tag, so starting the summary request adds one
        // entry and its completion removes that same entry.
        final String tag = MemberReflectHelper.getInstance().getClass().getName();
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(tag); // 加入pending清單
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(tag); // 移除pending清單
                dismissProgressIfDone(); // 試試看dismiss
            }

            @Override
            public void onFailure(boolean isShowRetry, String responseCode, String errorMessage) {
                // A failure only shows a dialog; no level data is stored and both sections keep
                // their empty adapters.
                Utility.showRequestFailureDialog(mContext, isShowRetry, errorMessage);
            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryBean) {
                // bindLevelProgress also reads the next and renew levels from this summary, so it
                // must run after these assignments.
                levelSummary = memberSummaryBean.getData().getLevel_summary();
                endDatetime = levelSummary.getCurrent_level().getLevel_end_datetime();
                bindLevelProgress();
            }
        });
    }

    /**
     * Fills the end-time banner and both progress sections from levelSummary and endDatetime. Each
     * progress entry becomes one ProgressView whose detail format is chosen by its type; an entry
     * whose type is not amount, frequency or single adds no row. Rows are appended to the
     * adapters, not replaced.
     */
    private void bindLevelProgress() {
        List<LevelSummaryProgressBean> next_progressList = levelSummary.getNext_level().getProgress();
        List<LevelSummaryProgressBean> renew_progressList = levelSummary.getRenew_level().getProgress();

        // With a null or empty end time the banner text is left as it is.
        if (!TextUtils.isEmpty(endDatetime)) {
            // The date pattern itself is a string resource, so the displayed format is set by
            // resources rather than by code.
            SimpleDateFormat endDateTimeFormat = new SimpleDateFormat(BaseMyApplication.getContext().getString(AppManager.getInstance().getStringId("levelinformation_enddatetimeformat")));
            String endDateTime = Utility.getDisplayDateFromResponse(mContext, endDatetime, endDateTimeFormat);
            // The formatted date is placed into the label template, and then only the date part of
            // that label is colored with the text_important color.
            String endDateTimeTag = getString(AppManager.getInstance().getStringId("levelinformation_enddatetime"), endDateTime);
            endDatetimeView.setText(AndroidUtils.highlightText(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("text_important")), endDateTime, endDateTimeTag, true));
        }

        if (!next_progressList.isEmpty()) {
            Stream.of(next_progressList).forEach(levelSummaryProgressBean -> {
                // Requirement and amount become the bar's maximum and progress: requirement "5000"
                // with amount "3200" gives a bar 3200 of 5000 full. The detail text uses the raw
                // strings, amount first.
                int requirement = NumberDateFormats.parseInt(levelSummaryProgressBean.getRequirement());
                int amount = NumberDateFormats.parseInt(levelSummaryProgressBean.getAmount());

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {
                    String amountFormat = getString(AppManager.getInstance().getStringId("levelinformation_amountformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
                    upgradeAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requirement, amount, amountFormat));
                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
                    String amountFormat = getString(AppManager.getInstance().getStringId("levelinformation_frequencyformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
                    upgradeAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requirement, amount, amountFormat));
                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
                    String amountFormat = getString(AppManager.getInstance().getStringId("levelinformation_singleformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
                    upgradeAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requirement, amount, amountFormat));
                }
            });
            // notifyChanged runs once, after all rows are added, so the form redraws them
            // together.
            upgradeAdapter.notifyChanged();
        } else {
            // With no upgrade requirements, the header and the form are hidden together so that no
            // empty rounded card is shown.
            upgradeHeader.setVisibility(View.GONE);
            upgradeForm.setVisibility(View.GONE);
        }

        if (!renew_progressList.isEmpty()) {
            // Same mapping as the upgrade loop, but the rows go into the renew adapter.
            Stream.of(renew_progressList).forEach(levelSummaryProgressBean -> {
                int requirement = NumberDateFormats.parseInt(levelSummaryProgressBean.getRequirement());
                int amount = NumberDateFormats.parseInt(levelSummaryProgressBean.getAmount());

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {
                    String amountFormat = getString(AppManager.getInstance().getStringId("levelinformation_amountformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
                    renewAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requirement, amount, amountFormat));
                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
                    String amountFormat = getString(AppManager.getInstance().getStringId("levelinformation_frequencyformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
                    renewAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requirement, amount, amountFormat));
                }

                if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
                    String amountFormat = getString(AppManager.getInstance().getStringId("levelinformation_singleformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
                    renewAdapter.addItem(createProgressView(levelSummaryProgressBean.getType(), requirement, amount, amountFormat));
                }
            });
            renewAdapter.notifyChanged();
        } else {
            renewHeader.setVisibility(View.GONE);
            renewForm.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one progress row. The bar maximum is the requirement, the progress is the amount, and
     * the detail line is the preformatted text. The row is padded 16 on top and 24 on the bottom,
     * taken from dimension resources.
     */
    private ProgressView createProgressView(String type, int requirement, int amount, String amountFormat) {
        int padding16 = getResources().getDimensionPixelSize(DimenIds.common_padding_16);
        int padding24 = getResources().getDimensionPixelSize(DimenIds.common_padding_24);

        ProgressView progressView = new ProgressView(mContext)
                .setProgressDrawable(MemberLevelProgressDrawable.getInstance().getProgressBarDrawable())
                .setPadding(0, padding16, 0, padding24)
                .setProgressBarMaxValue(requirement)
                .setProgressBarProgressValue(amount)
                .setDetailText(amountFormat);

        // type is never null here, since callers pass it only after it matched one of these three
        // values; any other value would leave the title unset.
        switch (type) {
            case "amount":
                progressView.setTitleText(AppManager.getInstance().getStringId("levelinformation_amount"));
                break;
            case "frequency":
                progressView.setTitleText(AppManager.getInstance().getStringId("levelinformation_frequency"));
                break;
            case "single":
                progressView.setTitleText(AppManager.getInstance().getStringId("levelinformation_single"));
                break;
        }

        return progressView;
    }

    /**
     * 如果 pendingRequests 為空，會把 ProgressDialog dismiss。
     */
    private void dismissProgressIfDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
