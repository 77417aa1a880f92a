/*
 * Renders a mission's detail screen from a MissionDetailData parsed out of a JSON fragment
 * argument. onViewCreated runs a fixed sequence. It looks up the root views, parses the argument
 * and inflates three section layouts: key-value meta, current milestone tasks and milestone
 * rewards. Then, only when parsing produced data, it fills each section and hands all three to the
 * ContentView in that order. Task and reward rows report clicks through MissionModuleEventHelper
 * and open other screens through ARouter routes. The overview button opens a dialog listing
 * milestones, and a pick there routes to a milestone progress screen.
 */
package com.ixvovo.mmrmmission.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.MissionColors;
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.config.string.MissionConfigProvider;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.milestone.MilestoneRewardView;
import com.ixvovo.mmrmmission.milestone.MissionTaskView;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.widget.MissionDetailMilestoneProgressView;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import app.helper.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MissionDetailFragment extends BaseFragment {
    /**
     * Null until readArguments parses a non-empty argument; the bind methods dereference it
     * without checks, so onViewCreated calls them only when it is set.
     */
    private MissionDetailData missionDetail;
    /**
     * Sections handed to contentView; cleared at the start of buildContentViews so a rebuild does
     * not stack duplicate sections.
     */
    private List<ContentViewBean> contentViewBeans = new ArrayList<>();
    //Views
    private RelativeLayout taskLayout;
    private FormView taskForm;
    private RelativeLayout keyValueLayout;
    private FormView keyValueForm;
    private TicketImageView ticketImage;
    private TextView milestoneTitleText;
    private TextView milestoneDescriptionText;
    private TextView milestoneProgressText;
    private RelativeLayout milestoneLayout;
    private MissionDetailMilestoneProgressView milestoneProgressView;
    private FormView milestoneForm;
    private TextView milestoneOverviewButton;
    private ContentView contentView;

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_fragment_mission_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first because inflateViews uses contentView as the inflation parent
        // and styles milestoneOverviewButton; readArguments must precede inflateViews, whose
        // button visibility check reads missionDetail.
        bindViews();
        readArguments();
        inflateViews();
        // Without parsed data the inflated sections stay empty and are never passed to
        // contentView.
        if (missionDetail != null) {
            bindMissionInformation();
            bindMilestone();
            bindRewardProgress();
            // Built last so each section layout is already filled, or hidden in the case of an
            // empty reward list, when the ContentView receives it.
            buildContentViews();
        }
    }

    /**
     * Bind mission activity view.
     */
    private void bindViews() {
        NestedScrollView nestedScrollView = getRootView().findViewById(ViewIds.background_root_view);
        // Only these views live in the fragment's own layout; the section views are looked up
        // inside layouts inflated later in inflateViews.
        ticketImage = getRootView().findViewById(ViewIds.mission_detail_image);
        contentView = getRootView().findViewById(ViewIds.content_view);
        milestoneOverviewButton = getRootView().findViewById(ViewIds.btn_mission_progress_overview);
    }

    /**
     * Read passing arguments.
     */
    private void readArguments() {
        if (getArguments() != null) {
            // The value is a JSON serialization of MissionDetailData; a missing bundle, missing
            // key or empty string leaves missionDetail null.
            String missionString = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(missionString)) {
                missionDetail = new Gson().fromJson(missionString, MissionDetailData.class);
            }
        }
    }

    /**
     * Inflate views.
     */
    private void inflateViews() {
        //Initial views.
        //Key-value view.
        keyValueLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(MissionLayouts.mission_view_mission_detail_key_value, contentView, false);
        // keyValueLayout above, like the other two sections, is inflated against contentView
        // without attaching, so it takes that parent's layout params but only enters the hierarchy
        // when buildContentViews hands it to the ContentView.
        keyValueForm = keyValueLayout.findViewById(ViewIds.mission_detail_keyvalue_form);
        //Mission task view.
        taskLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(MissionLayouts.mission_view_mission_detail_task, contentView, false);
        milestoneTitleText = taskLayout.findViewById(ViewIds.mission_detail_milestone_title);
        milestoneDescriptionText = taskLayout.findViewById(ViewIds.mission_detail_milestone_description);
        milestoneProgressText = taskLayout.findViewById(ViewIds.mission_detail_milestone_progress);
        taskForm = taskLayout.findViewById(ViewIds.mission_detail_task_form);
        // Text colors are looked up by name from the theme at runtime rather than taken from the
        // layout.
        milestoneTitleText.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_main_text"));
        milestoneProgressText.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_second_text"));
        milestoneDescriptionText.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_second_text"));
        //Mission reward view.
        milestoneLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(MissionLayouts.mission_view_mission_detail_milestone, contentView, false);
        milestoneProgressView = milestoneLayout.findViewById(ViewIds.milestone_progress);
        milestoneForm = milestoneLayout.findViewById(ViewIds.mission_detail_milestone_form);
        TextView missionContentTitle = milestoneLayout.findViewById(ViewIds.mission_detail_title);
        missionContentTitle.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_main_text"));
        missionContentTitle.setText(AppManager.getInstance().getStringId("missiondetail_milestonetitle"));

        // milestoneOverviewButton belongs to the root layout found in bindViews, not to any
        // inflated section.
        ViewStyler.applyPrimaryStyle(milestoneOverviewButton);
        milestoneOverviewButton.setText(MissionConfigProvider.getInstance().getOverviewButtonTextId().intValue());
        // The handler reads missionDetail when clicked, not when registered.
        milestoneOverviewButton.setOnClickListener(v -> {
            showMilestoneOverview(missionDetail.getMilestoneOverviewData());
        });
        // Shown only with parsed data and at least two overview entries, e.g. one entry hides it
        // and two show it; without parsed data it is hidden.
        if (missionDetail != null && missionDetail.getMilestoneOverviewData().size() > 1) {
            milestoneOverviewButton.setVisibility(View.VISIBLE);
        } else {
            milestoneOverviewButton.setVisibility(View.GONE);
        }
    }

    /**
     * Build the content view.
     */
    private void buildContentViews() {
        contentViewBeans.clear();
        //Key value view.
        ContentViewBean keyValue = new ContentViewBean(keyValueLayout, 102);
        contentViewBeans.add(keyValue);
        //Mission task view.
        ContentViewBean missionInformation = new ContentViewBean(taskLayout, 101);
        contentViewBeans.add(missionInformation);
        //Mission reward view.
        ContentViewBean missionReward = new ContentViewBean(milestoneLayout, 101);
        contentViewBeans.add(missionReward);

        // The list holds key-value, tasks and rewards in that order, and is set on contentView
        // before build() is called.
        contentView.setContentViewList(contentViewBeans);
        contentView.build();
    }

    /**
     * Bind milestone reward progress.
     */
    private void bindRewardProgress() {
        // An empty reward list hides the reward section, but buildContentViews still adds the
        // hidden layout to the ContentView.
        if (missionDetail.getRewardProgressDataList().isEmpty()) {
            milestoneLayout.setVisibility(View.GONE);
        } else {
            // Gap in pixels used as the height of the spacer rows placed between reward rows.
            int space = getResources().getDimensionPixelSize(MissionDimens.common_padding_10);
            FormAdapter rewardAdapter = new FormAdapter();
            // forEachIndexed supplies the position needed to skip the spacer after the last row;
            // for three rewards the adapter receives reward, spacer, reward, spacer, reward.
            Stream.of(missionDetail.getRewardProgressDataList()).forEachIndexed((index, rewardData) -> {
                // Each row's title is the missiondetail_milestonerewardprogress string formatted
                // with the complete count, with that count highlighted in the theme's emphasize
                // color.
                MilestoneRewardView missionReward = new MilestoneRewardView(mContext);
                //Set mission reward number and title.
                missionReward.setTitle(
                        AndroidUtils.highlightText(
                                ContextCompat.getColor(mContext,
                                        AppManager.getInstance().getColorId("common_list_emphasize_text")),
                                rewardData.getCompleteCount(),
                                getString(AppManager.getInstance().getStringId("missiondetail_milestonerewardprogress"),
                                        rewardData.getCompleteCount()),
                                false));
                missionReward.setStatusImage(rewardData.getMilestoneRewardStatusImage());
                // Clicks report an event, then open the progress reward screen with the mission
                // id, the current milestone id and this reward's id.
                missionReward.setItemClickListener((View v) -> {
                    MissionModuleEventHelper.getInstance().missionClickProgressReward(missionDetail, missionDetail.getMilestoneData().getMilestoneId(), rewardData.getMilestoneRewardId());
                    Postcard routeBuilder = ARouter.getInstance().build(getString(AppResourceIds.mission_router_activity_mission_progress_reward));
                    routeBuilder.withInt("mission_progress_reward_mission_id", missionDetail.getMissionId());
                    routeBuilder.withInt("mission_progress_reward_milestone_id", missionDetail.getMilestoneData().getMilestoneId());
                    routeBuilder.withInt("mission_progress_reward_milestone_reward_id", rewardData.getMilestoneRewardId());
                    routeBuilder.navigation(mContext);
                });
                rewardAdapter.addItem(missionReward);
                //Don't add line item at last position.
                if (index != missionDetail.getRewardProgressDataList().size() - 1) {
                    LineItem rewardListLine = new LineItem(mContext);
                    rewardListLine.setEmptyHeight(space);
                    rewardAdapter.addItem(rewardListLine);
                }
            });
            //Set reward progress.
            milestoneProgressView.setPaddingTop(getResources().getDimensionPixelSize(MissionDimens.milestone_reward_item_image_size) / 2);
            milestoneProgressView.setPaddingBottom(getResources().getDimensionPixelSize(MissionDimens.milestone_reward_item_image_size) / 2);
            milestoneProgressView.setMilestoneProgress(missionDetail.getMilestoneRewardProgressCount(),
                    missionDetail.getMilestoneRewardCompleteAmount());
            milestoneForm.setAdapter(rewardAdapter);
        }
    }

    /**
     * Bind mission information.
     */
    private void bindMissionInformation() {
        // The header image is picked by task completion in getHeaderImage and loaded for every
        // status; an unopened mission additionally gets a mask and text drawn over it.
        ImageHelper.loadImage(mContext, ticketImage.getImageView(), getHeaderImage().getUrl());
        //Mission unopened.
        if (TextUtils.equals(missionDetail.getMissionStatus(), "unopened")) {
            ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            ticketImage.setMaskColor(ContextCompat.getColor(mContext, MissionColors.ticket_mask_color));
            ticketImage.setMaskTextSize(MissionDimens.l);
            ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, MissionColors.mask_text));
            ticketImage.setMaskText(AppManager.getInstance().getStringId("missiondetail_unopened"));
        }
        //Mission key values.
        List<KeyValueBean> meta = missionDetail.getMeta();
        //Set duration.
        SimpleDateFormat sdf = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("missiondetail_durationformat")));
        // The duration value fills the missiondetail_duration template with the start and end
        // datetimes, each formatted with the pattern read from the missiondetail_durationformat
        // string.
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(getString(AppManager.getInstance().getStringId("missiondetail_durationtitle")));
        duration.setValue(getString(AppManager.getInstance().getStringId("missiondetail_duration"), Utility.getDisplayDateFromResponse(mContext, missionDetail.getStartDatetime(), sdf),
                Utility.getDisplayDateFromResponse(mContext, missionDetail.getEndDatetime(), sdf)));
        // Inserting at index 0 makes duration the first key-value row, ahead of the mission's own
        // meta entries; this changes the list returned by getMeta.
        meta.add(0, duration);
        FormAdapter keyValueAdapter = new FormAdapter();
        // All rows, duration included, go into one KeyValueView, which becomes the form's only
        // item.
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(MissionDimens.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                .setSeparator(AppManager.getInstance().getStringId("g_colon")).addKeyValueDataList(meta).build();
        keyValueAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(keyValueAdapter);
    }

    /**
     * Get image as header.
     */
    protected FeatureImage getHeaderImage() {
        // Images are indexed by completion ratio; a task amount of zero is handled first so the
        // ratio never divides by zero.
        List<FeatureImage> progressImages = missionDetail.getMissionProgressImages();
        if (missionDetail.getMissionTaskAmount() == 0) {
            if (progressImages.size() > 0) {
                return progressImages.get(0);
            }
            // With no images an empty FeatureImage is returned instead of null, so
            // bindMissionInformation can call getUrl on the result.
            return new FeatureImage();
        }
        int completeTask = missionDetail.getMissionTaskCompleteCount();
        int missionTaskAmount = missionDetail.getMissionTaskAmount();
        if (progressImages.size() > 1) {
            // Index is floor(complete / amount * (size - 1)); e.g. 5 images with 3 of 4 tasks
            // complete gives floor(0.75 * 4) = 3, 0 complete gives 0, and 4 of 4 gives 4, the last
            // image. The index stays in range while the complete count does not exceed the amount.
            return progressImages.get((int) Math.floor((double) completeTask / missionTaskAmount * (progressImages.size() - 1)));
        } else if (progressImages.size() == 1) {
            return progressImages.get(0);
        } else {
            return new FeatureImage();
        }
    }

    /**
     * Bind mission task.
     */
    private void bindMilestone() {
        // Fills the task section from the current milestone: header texts first, then one row per
        // task separated by spacer rows in the same pattern as bindRewardProgress.
        milestoneTitleText.setText(missionDetail.getMilestoneData().getMilestoneTitle());
        milestoneDescriptionText.setText(missionDetail.getMilestoneData().getMilestoneDescription());
        // The g_mission_progressformat template receives the milestone's task progress count and
        // complete amount as its two arguments.
        milestoneProgressText.setText(getString(AppManager.getInstance().getStringId("g_mission_progressformat"),
                missionDetail.getMilestoneData().getMilestoneTaskProgressCount(),
                missionDetail.getMilestoneData().getMilestoneTaskCompleteAmount()));
        int space = getResources().getDimensionPixelSize(MissionDimens.common_padding_10);
        FormAdapter missionTaskAdapter = new FormAdapter();
        Stream.of(missionDetail.getMilestoneData().getMilestoneTasks()).forEachIndexed((index, taskData) -> {
            MissionTaskView missionTask = new MissionTaskView(mContext);
            // The left image area is square, with both sides set to task_item_image_size.
            missionTask.setLeftLayoutSize(getResources().getDimensionPixelSize(MissionDimens.task_item_image_size),
                    getResources().getDimensionPixelSize(MissionDimens.task_item_image_size));
            missionTask.setTitleText(taskData.getTaskTitle());
            missionTask.setDescriptionText(taskData.getTaskDescription());
            missionTask.setProgress(taskData.getTaskProgress(), taskData.getTaskComplete());
            // Clicks report a task event, then open task detail with only the task id, under the
            // task_detail_task_id key that TaskDetailActivity reads its id from.
            missionTask.setItemClickListener((View v) -> {
                MissionModuleEventHelper.getInstance().missionClickTask(missionDetail, taskData.getTaskId());
                Postcard routeBuilder = ARouter.getInstance().build(getString(AppResourceIds.mission_router_activity_task_detail));
                routeBuilder.withInt("task_detail_task_id", taskData.getTaskId());
                routeBuilder.navigation(mContext);
            });
            // Only the left corners of the task image are rounded.
            ImageHelper.loadImageWithCorner(mContext, missionTask.getTicketImageView().getImageView(), taskData.getTaskFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            missionTaskAdapter.addItem(missionTask);
            //Don't add line item at last item. 最後一個不加分隔線
            if (index != missionDetail.getMilestoneData().getMilestoneTasks().size() - 1) {
                LineItem taskListLine = new LineItem(mContext);
                taskListLine.setEmptyHeight(space);
                missionTaskAdapter.addItem(taskListLine);
            }
        });
        taskForm.setAdapter(missionTaskAdapter);
    }

    /**
     * Show dialog to overview every milestone.
     *
     * @param milestones Milestone bean.
     */
    private void showMilestoneOverview(List<MissionDetailMilestoneOverviewData> milestones) {
        // Skips the dialog when the activity behind mContext is already destroyed, since showing a
        // dialog on a finished activity can throw.
        if (!AndroidUtils.isActivityDestroyed(mContext)) {
            MilestoneOverviewDialog milestoneOverviewDialog = new MilestoneOverviewDialog(mContext);
            milestoneOverviewDialog.setMilestones(milestones);
            milestoneOverviewDialog.setOnMilestoneClickListener(milestone -> {
                Postcard routeBuilder = ARouter.getInstance().build(getString(AppResourceIds.mission_router_activity_milestone_progress_detail));
                // The chosen milestone is passed as JSON; navigating with requestCode 0 starts the
                // screen for a result, which requires mContext to be an Activity.
                routeBuilder.withString("mission_progress_detail_milestone_data", new Gson().toJson(milestone));
                routeBuilder.navigation((Activity) mContext, 0);
            });
            milestoneOverviewDialog.show();
        }
    }


}
