/*
 * Shows one milestone's header and its list of tasks. The milestone summary arrives as JSON in the
 * launching intent, is parsed once into milestoneInOverviewData, and fills the title, status text
 * and icon straight away. Next, the milestone's task ids are fetched through
 * MilestoneInformationHelper and each task's details through TaskInformationHelper. The merged
 * rows are then rendered as MissionTaskView items in the FormView. pluralKeyList counts the
 * lookups still in flight so the progress dialog closes only after both have ended, and a locked
 * milestone masks every task row.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.MissionColors;
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.drawable.MissionDrawables;
import com.ixvovo.mmrmmission.config.progress.ProgressStyleConfig;
import com.ixvovo.mmrmmission.config.string.MissionConfigProvider;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.milestone.MissionTaskView;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import timber.log.Timber;

public class MilestoneProgressDetailActivity extends BaseActivity {

    /**
     * Acts as a counter of pending lookups: each lookup adds one entry and removes one when it
     * succeeds or fails. Both lookups use the same key, so each removal takes out one copy at a
     * time. Example: loadMilestone adds (size 1), and its success calls loadTasks, which adds
     * (size 2). loadMilestone's callback then removes one (size 1, dialog stays), and the task
     * callback removes the last (size 0, dialog closes).
     */
    private List<String> pluralKeyList = new ArrayList<>();

    private TextView milestoneTitle;
    private TextView milestoneProgressText;
    private ImageView milestoneStatusIcon;
    private FormView formView;

    //data
    private MissionDetailMilestoneOverviewData milestoneInOverviewData;

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_activity_milestone_progress_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the intent data must be parsed before bindMilestone reads it, and views
        // must be found before they are filled.
        readIntentData();
        findViews();
        bindMilestone();

        // The network load needs the milestone id from the parsed summary, so it runs only when
        // parsing produced one.
        if (milestoneInOverviewData != null) {
            loadMilestone(milestoneInOverviewData.getMilestoneId());
        }
    }

    private void readIntentData() {
        if (getIntent() != null
                && getIntent().getExtras() != null) {
            // The extra holds a Gson-serialised MissionDetailMilestoneOverviewData; a missing or
            // empty string leaves milestoneInOverviewData null.
            String missionProgressDataJson = getIntent().getExtras().getString("mission_progress_detail_milestone_data");
            if (!TextUtils.isEmpty(missionProgressDataJson)) {
                milestoneInOverviewData = new com.google.gson.Gson().fromJson(missionProgressDataJson, MissionDetailMilestoneOverviewData.class);
            }
        }
    }

    private void findViews() {
        milestoneTitle = findViewById(ViewIds.milestone_title);
        milestoneProgressText = findViewById(ViewIds.milestone_progress_text);
        milestoneStatusIcon = findViewById(ViewIds.milestone_status_icon);
        formView = findViewById(ViewIds.form_view);
    }

    private void bindMilestone() {
        setNavTitleText(MissionConfigProvider.getInstance().getMilestoneDetailTitle());
        milestoneTitle.setTextColor(AppManager.getInstance().getColorResources().getBackgroundTextMain());
        milestoneTitle.setText(milestoneInOverviewData.getMilestoneTitle());
        // Only the three listed statuses change the progress text and icon; any other value leaves
        // the layout's defaults in place.
        switch (milestoneInOverviewData.getStatus()) {
            case "in_progress":
                // The count format is filled first with the progress count and the complete
                // amount, in that order, e.g. 2 and 5; that string then becomes the single
                // argument of the in-progress format.
                milestoneProgressText.setText(getString(MissionConfigProvider.getInstance().getInProgressFormat(),
                        getString(MissionConfigProvider.getInstance().getProgressCountFormat(), milestoneInOverviewData.getMilestoneTaskProgressCount(), milestoneInOverviewData.getMilestoneTaskCompleteAmount())));
                milestoneStatusIcon.setImageResource(MissionDrawables.getInstance().getStatusIcon());
                break;
            case "finished":
                milestoneProgressText.setText(getString(MissionConfigProvider.getInstance().getFinishedProgressFormat(),
                        getString(MissionConfigProvider.getInstance().getProgressCountFormat(), milestoneInOverviewData.getMilestoneTaskProgressCount(), milestoneInOverviewData.getMilestoneTaskCompleteAmount())));
                milestoneStatusIcon.setImageResource(MissionDrawables.getInstance().getStatusIcon());
                break;
            case "locked":
                // A locked milestone shows no counts; the hint names the previous milestone
                // instead.
                milestoneProgressText.setText(getString(MissionConfigProvider.getInstance().getLockedHintFormat(), milestoneInOverviewData.getPreviousTitle()));
                milestoneStatusIcon.setImageResource(MissionDrawables.getInstance().getLockedStatusIcon());
                break;
        }
    }

    private void loadMilestone(int milestoneId) {
        showProgressDialog();
        pluralKeyList.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        // The success callback starts the task lookup before releasing this lookup's key. This
        // keeps the counter from reaching zero between the two requests, so the dialog stays up
        // throughout.
        MilestoneInformationHelper.getInstance().getCacheInformation(mContext, milestoneId, false, milestone -> {
            loadTasks(milestone.getTasks());

            pluralKeyList.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
            dismissProgressIfIdle();
        }, (errorId, errorType, message) -> {
            Timber.e("%s#%s", errorType, message);
            Utility.showRequestFailureDialog(mContext, errorId, message);
            setErrorStatus(true);

            pluralKeyList.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
            dismissProgressIfIdle();
        });
    }

    private void loadTasks(List<Integer> taskIds) {
        showProgressDialog();
        // Adds the same key as loadMilestone; because pluralKeyList counts copies, the shared key
        // is still balanced by the single remove in each callback.
        pluralKeyList.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());

        TaskInformationHelper.getInstance().getCacheInformation(mContext, taskIds, false, m -> {
            // Rows keep the order of taskIds, not of the returned map, and ids with no entry in
            // the map are dropped, so the list can be shorter than taskIds.
            showTaskList(Stream.of(taskIds)
                    .filter(taskId -> m.get(taskId) != null)
                    .map(taskId -> {
                        TaskInformationBean taskInformationBean = m.get(taskId);
                        MissionDetailMilestoneTaskData missionDetailMilestoneTaskData = new MissionDetailMilestoneTaskData();
                        if (taskInformationBean != null) {
                            missionDetailMilestoneTaskData.setTaskId(taskInformationBean.getTask_id());
                            missionDetailMilestoneTaskData.setTaskTitle(taskInformationBean.getTitle());
                            missionDetailMilestoneTaskData.setTaskDescription(taskInformationBean.getDescription());
                            // The target value depends on the task mode: accumulatively uses the
                            // maximum progress amount, while once and any unknown mode use the
                            // maximum completion count.
                            switch (taskInformationBean.getProgress_mode()) {
                                case "accumulatively":
                                    missionDetailMilestoneTaskData.setTaskComplete(taskInformationBean.getMaxProgressAmountNumeric());
                                    break;
                                case "once":
                                default:
                                    missionDetailMilestoneTaskData.setTaskComplete(taskInformationBean.getMaxCompleteAmountNumeric());
                                    break;
                            }
                            missionDetailMilestoneTaskData.setTaskFeatureImage(taskInformationBean.getFeature_image());

                            // Progress comes from the summary passed in the intent, not from this
                            // lookup. The first entry with the same task id wins, and a task with
                            // no entry keeps whatever progress the new data object starts with.
                            Stream.of(milestoneInOverviewData.getMilestoneTaskProgress())
                                    .filter(myMissionTaskProgressBean -> myMissionTaskProgressBean.getTask_id() == taskInformationBean.getTask_id())
                                    .findFirst()
                                    .ifPresent(myMissionTaskProgressBean -> {
                                        // This uses the same mode split as the target, so for each
                                        // mode the progress and target are measured in the same
                                        // unit.
                                        switch (taskInformationBean.getProgress_mode()) {
                                            case "accumulatively":
                                                missionDetailMilestoneTaskData.setTaskProgress(myMissionTaskProgressBean.getProgressAmountNumeric());
                                                break;
                                            case "once":
                                            default:
                                                missionDetailMilestoneTaskData.setTaskProgress(myMissionTaskProgressBean.getCompleteCountNumeric());
                                                break;
                                        }
                                    });
                        }

                        return missionDetailMilestoneTaskData;
                    }).toList());
            // Success clears any error state left by an earlier failure.
            setErrorStatus(false);

            pluralKeyList.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
            dismissProgressIfIdle();
        }, (errorId, errorType, message) -> {
            Timber.e("%s#%s", errorType, message);
            Utility.showRequestFailureDialog(mContext, errorId, message);
            setErrorStatus(true);

            pluralKeyList.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
            dismissProgressIfIdle();
        });
    }

    private void showTaskList(List<MissionDetailMilestoneTaskData> missionDetailTaskDataList) {
        // Height of the blank spacer placed between task rows.
        int commonPadding10 = getResources().getDimensionPixelSize(MissionDimens.common_padding_10);

        FormAdapter formAdapter = new FormAdapter();
        // forEachIndexed supplies the position so the last row can skip its trailing spacer.
        Stream.of(missionDetailTaskDataList).forEachIndexed((index, missionDetailMilestoneTaskData) -> {
            MissionTaskView missionTaskView = new MissionTaskView(mContext);
            missionTaskView.setLeftLayoutSize(getResources().getDimensionPixelSize(MissionDimens.task_item_image_size), getResources().getDimensionPixelSize(MissionDimens.task_item_image_size));
            missionTaskView.setTitleText(missionDetailMilestoneTaskData.getTaskTitle());
            missionTaskView.setDescriptionText(missionDetailMilestoneTaskData.getTaskDescription());
            missionTaskView.setProgress(missionDetailMilestoneTaskData.getTaskProgress(), missionDetailMilestoneTaskData.getTaskComplete());
            // Tapping a row opens task detail through ARouter, passing the task id under
            // task_detail_task_id.
            missionTaskView.setItemClickListener(v -> {
                Postcard postcard = ARouter.getInstance()
                        .build(getString(AppResourceIds.mission_router_activity_task_detail));
                postcard.withInt("task_detail_task_id", missionDetailMilestoneTaskData.getTaskId());
                postcard.navigation(mContext);
            });
            ImageHelper.loadImageWithCorner(mContext,
                    missionTaskView.getTicketImageView().getImageView(),
                    missionDetailMilestoneTaskData.getTaskFeatureImage().getUrl(),
                    RoundedCornersTransformation.CornerType.LEFT);

            // For a locked milestone, every row gets a mask over its image plus the locked
            // progress drawable and text, applied after the setProgress call above.
            if (TextUtils.equals(milestoneInOverviewData.getStatus(), "locked")) {
                missionTaskView.getTicketImageView().setMaskColor(androidx.core.content.ContextCompat.getColor(mContext, MissionColors.ticket_mask_color));
                missionTaskView.getTicketImageView().setMaskImage(MissionDrawables.getInstance().getLockedMaskImage());
                missionTaskView.getTicketImageView().setMaskCorner(4, getResources().getDimensionPixelSize(MissionDimens.common_padding_10));
                missionTaskView.setProgressDrawable(ProgressStyleConfig.getInstance().getLockedProgressDrawable());
                missionTaskView.setProgressText(getString(MissionConfigProvider.getInstance().getLockedTaskText()));
            }
            formAdapter.addItem(missionTaskView);

            // Spacers go only between rows: for three tasks the adapter gets row, spacer, row,
            // spacer, row, and a single task gets no spacer.
            if (index != missionDetailTaskDataList.size() - 1) {
                LineItem lineItem = new LineItem(mContext);
                lineItem.setEmptyHeight(commonPadding10);
                formAdapter.addItem(lineItem);
            }

        });
        formView.setAdapter(formAdapter);
    }

    /**
     * Called at the end of every callback; it closes the dialog only when no lookup is still
     * registered.
     */
    private void dismissProgressIfIdle() {
        if (pluralKeyList.isEmpty()) {
            dismissProgressDialog();
        }
    }

}
