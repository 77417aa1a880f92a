/*
 * Shows one mission's detail screen with two tabs, a detail page and an information page, each a
 * fragment looked up by route and given a JSON copy of a shared MissionDetailData. Loading starts
 * with a login check. For a logged-in user, the user's own mission record is fetched first; then
 * come the mission, its current milestone, that milestone's tasks and, for logged-in users only,
 * reward redeem statuses, each step launched from the previous step's success handler. Every step
 * adds a tag to pendingRequestTags before it starts and removes it when it ends.
 * refreshIfAllLoaded redraws the selected tab only once that list is empty and no failure was
 * recorded. Selecting a tab rebuilds its fragment from whatever data is held at that moment.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneSummaryInfoBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionMilestoneBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneProgressData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.mmrmmission.network.MissionAPI;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import app.format.NumberDateFormats;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all loaded state in fields and rebuilds the visible fragment from missionDetailData, which
 * is the only argument data handed to either fragment.
 */
public class MissionDetailActivity extends BaseActivity {

    /**
     * Read from the "mission_detail_mission_id" extra and stays 0 when the intent has no extras;
     * it filters the user's mission record and keys the mission lookup.
     */
    private int missionId; /*Mission id*/
    /**
     * Filled piece by piece by the load steps and serialized whole on every fragment update, so a
     * field set after a fragment is shown only appears after the next update.
     */
    private MissionDetailData missionDetailData; /*Resource for MissionDetailActivity and two fragment*/
    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;
    /**
     * 0 selects the detail fragment and 1 the information fragment in updateContentFragment; any
     * other value shows nothing.
     */
    private int selectedTabIndex; /*Store the selected Tab index*/
    /**
     * Keyed by the resolved tab text, because onTabSelected has only the tab's text to go by; two
     * tabs with the same text would share one entry.
     */
    private Map<String, Integer> tabIndexByTitle = new HashMap<>(); /*Store the TabTitle and its Tab index*/

    /**
     * Stays null for users who are not logged in, after a failed request, or when the response has
     * no entry for missionId; every later step branches on this null to choose between the user's
     * progress and zero progress.
     */
    private MyMissionInformationBean myMissionInformation; /*Mission Information which User joined*/

    /**
     * A list, not a set: one name may be added twice and List.remove drops a single occurrence, so
     * duplicate entries act as a count of outstanding work under that name.
     */
    private List<String> pendingRequestTags = new ArrayList<>(); /*Store the wait request tag,clear the tag while request done or cancel*/

    @Override
    protected int getContentView() {
        return MissionLayouts.mission_activity_mission_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be found before tabs are added, and the tabs and missionId
        // must exist before loading begins.
        initViews();
        initTabs();
        setupTabListener();
        checkLoginAndLoad();
    }

    private void initViews() {
        tabLayout = findViewById(ViewIds.category_tab);
        fragmentContainer = findViewById(ViewIds.fragment_container);
    }

    private void initTabs() {
        if (getIntent() != null && getIntent().getExtras() != null)
            missionId = getIntent().getExtras().getInt("mission_detail_mission_id");
        missionDetailData = new MissionDetailData();
        missionDetailData.setMissionId(missionId);
        selectedTabIndex = 0;
        /*MissionDetail tab*/
        tabIndexByTitle.put(getString(AppManager.getInstance().getStringId("missiondetail_optiondetail")), 0); /*Store MissionDetail tab index and its title*/
        tabLayout.addTab(tabLayout.newTab().setText(AppManager.getInstance().getStringId("missiondetail_optiondetail")));
        /*MissionInformation tab*/
        tabIndexByTitle.put(getString(AppManager.getInstance().getStringId("missiondetail_optioninformation")), 1); /*Store MissionInformation tab index and its title*/
        tabLayout.addTab(tabLayout.newTab().setText(AppManager.getInstance().getStringId("missiondetail_optioninformation")));
    }

    private void setupTabListener() {
        ViewStyler.applyFixedTabStyle(tabLayout);
        // Registered after the tabs are added, so TabLayout's automatic selection of the first
        // added tab produces no callback; the first draw comes from refreshIfAllLoaded instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without text are ignored, and a text missing from tabIndexByTitle leaves
                // the selection unchanged.
                if (TextUtils.isEmpty(tab.getText())) return;
                String titleTemp = (String) tab.getText();
                Integer position = tabIndexByTitle.get(titleTemp);
                if (position == null) return;
                selectedTabIndex = position;
                // Redraws at once, even while loads are pending, using the data gathered so far.
                updateContentFragment();
            }
        });
    }

    private void checkLoginAndLoad() {
        // onStart and onFinish bracket the whole check with the LoginChecker tag, so
        // refreshIfAllLoaded cannot get past its check while the login check itself is running.
        LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener = new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequestTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingRequestTags.remove(LoginChecker.class.getName());
                refreshIfAllLoaded();
            }

            @Override
            public void onStateLogin() {
                loadMyMissionInformation(); /*Call get MyMissionInformation API,if User has login*/
            }

            @Override
            public void onStateNonLogin() {
                loadMissionInformation(); /*Call get MissionInformation API,if User does not login*/
            }
        };
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, loginRetryListener);
    }

    /*get MyMissionInformation*/
    private void loadMyMissionInformation() {
        showProgressDialog();
        // onRequestDone removes the tag the observer reports, so that tag must equal this class
        // name for the list to empty.
        pendingRequestTags.add(myMissionInformationCallback.getClass().getName());
        MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(Collections.singletonList(missionId)); /*Send the mission_ids to get the information*/
        MyMissionInformationBody body = new MyMissionInformationBody(params);
        MissionAPI.getInstance().myMissionInformation(body, new RequestObserver<>(mContext, myMissionInformationCallback));
    }

    private RequestCallback<MyMissionInformationResponse> myMissionInformationCallback = new RequestCallback<MyMissionInformationResponse>() {
        @Override
        public void onRequestSuccess(MyMissionInformationResponse response) {
            // Takes the first entry whose mission_id matches; with no match myMissionInformation
            // becomes null and the remaining steps build data as for a user who is not logged in.
            myMissionInformation = Stream.of(response.getData())
                    .filter(o -> o.getMission_id() == missionId)
                    .findFirst().orElse(null);
            loadMissionInformation(); /*Get MissionInformation after call myMissionInformation is finish*/
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequestTags.remove(tag);
            refreshIfAllLoaded();
        }

        @Override
        public void onRequestFailure(boolean cancelable, String tag, String message) {
            Timber.e("%s#%s", tag, message);
            Utility.showRequestFailureDialog(mContext, cancelable, message);
            // Marks the screen as failed without starting the mission lookup, so
            // refreshIfAllLoaded will only dismiss the dialog once the tags clear.
            setErrorStatus(true);
        }
    };

    /**
     * redeemId is matched against the id of each response entry; loadRewardRedeemStatus passes the
     * milestone id here.
     */
    private RequestCallback<MyRewardRedeemStatusResponse> createRewardRedeemCallback(final int redeemId) {
        return new RequestCallback<MyRewardRedeemStatusResponse>() {
            @Override
            public void onRequestDone(String tag) {
                pendingRequestTags.remove(tag);
                refreshIfAllLoaded();
            }

            @Override
            public void onRequestSuccess(MyRewardRedeemStatusResponse response) {
                /*Get my_reward_status field code to know redeem result*/
                Stream.of(response.getData())
                        .filter(o -> o.getId() == redeemId)
                        .findFirst()
                        .ifPresent(myReward_redeem_info -> {
                            // For each reward in the list stored by loadMilestoneInformation,
                            // copies the status whose reward_id equals the reward's
                            // milestoneRewardId; rewards with no matching status keep their
                            // previous value.
                            Stream.of(missionDetailData.getRewardProgressDataList()).forEach(rewardProgressData -> { /*Set RewardRedeemStatus for each RewardData*/
                                Stream.of(myReward_redeem_info.getMy_reward_redeem_status()) /*The RewardRedeemStatus consist of my_reward_status field and reward_id*/
                                        .filter(status -> status.getReward_id() == rewardProgressData.getMilestoneRewardId())
                                        .findFirst().ifPresent(res -> {
                                    rewardProgressData.setRedeemStatus(res.getReward_redeem_status());
                                });
                            });

                        });
            }

            @Override
            public void onRequestFailure(boolean cancelable, String tag, String message) {
                Timber.e("%s#%s", tag, message);
                Utility.showRequestFailureDialog(mContext, cancelable, message);
                setErrorStatus(true);
            }
        };
    }

    private void loadMissionInformation() {
        MissionInformationHelper missionInformationHelper = MissionInformationHelper.getInstance();
        showProgressDialog();
        // Added before the cached lookup, so the list stays non-empty while the mission data is
        // being read.
        pendingRequestTags.add(missionInformationHelper.getClass().getSimpleName());
        missionInformationHelper.getCacheInformation(mContext, missionId, true, information -> {
            setNavTitleText(information.getTitle());
            missionDetailData.setMissionTitle(information.getTitle());
            missionDetailData.setStartDatetime(information.getStart_datetime());
            missionDetailData.setEndDatetime(information.getEnd_datetime());
            missionDetailData.setMeta(information.getMeta());
            missionDetailData.setMissionProgressImages(information.getImages());
            missionDetailData.setMissionStatus(information.getStatus());
            missionDetailData.setMissionContent(information.getContent());
            // With an empty milestone summary list no milestone data, tasks or rewards are loaded,
            // and the detail data carries only mission-level fields.
            if (information.getMilestone_summary_info().size() > 0) {
                buildMilestoneOverview(information.getMilestone_summary_info());
                MissionDetailMilestoneData milestoneData = new MissionDetailMilestoneData();
                MilestoneSummaryInfoBean currentMilestone;
                if (myMissionInformation != null) {/*Build milestone data and count for task complete amount from information of milestone belongs to current my_mission_information*/
                    // "unique" takes the task amount and count; "sum" and any other configured
                    // value take the progress amount and count.
                    switch (AppManager.getInstance().getLocalConfigHelper().getMissionProgressType()) {
                        case "unique":
                            missionDetailData.setMissionTaskAmount(myMissionInformation.getMissionTaskAmount());
                            missionDetailData.setMissionTaskCompleteCount(myMissionInformation.getMissionTaskCount());
                            break;
                        case "sum":
                        default:
                            missionDetailData.setMissionTaskAmount(myMissionInformation.getMissionTaskProgressAmount());
                            missionDetailData.setMissionTaskCompleteCount(myMissionInformation.getMissionTaskProgressCount());
                            break;
                    }
                    MyMissionMilestoneBean myMilestone = myMissionInformation.getCurrentMyMilestone(); /*Get current milestone of my_mission_information*/
                    // The current milestone is matched by id in the summary list; with no match a
                    // fresh empty bean is used, and its id drives the milestone load below.
                    currentMilestone = Stream.of(information.getMilestone_summary_info())
                            .filter(o -> o.getMilestone_id() == myMilestone.getMilestone_id())
                            .findFirst().orElse(new MilestoneSummaryInfoBean());
                    milestoneData.setMilestoneTaskProgressCount(myMilestone.getTask().getCompleteCountNumeric());
                } else {/*Build milestone data for unLogin user*/
                    currentMilestone = information.getMilestone_summary_info().get(0); /*Take the first data of milestone_summary_info list */
                    milestoneData.setMilestoneTaskProgressCount(0);
                }
                milestoneData.setMilestoneId(currentMilestone.getMilestone_id());
                milestoneData.setMilestoneTaskCompleteAmount(currentMilestone.getTask_amount());
                missionDetailData.setMilestoneData(milestoneData);
                // Started before this step's tag is removed, so the milestone tag is already in
                // the list and the list never empties between the two steps.
                loadMilestoneInformation(currentMilestone.getMilestone_id());
            }
            pendingRequestTags.remove(missionInformationHelper.getClass().getSimpleName());
            refreshIfAllLoaded();
        }, (cancelable, tag, message) -> {
            Timber.e("%s#%s", tag, message);
            Utility.showRequestFailureDialog(mContext, cancelable, message);
            setErrorStatus(true);
            // The failure path removes the tag too, so the dialog is still dismissed once the
            // other steps end.
            pendingRequestTags.remove(missionInformationHelper.getClass().getSimpleName());
            refreshIfAllLoaded();
        });
    }

    private void loadMilestoneInformation(int milestoneId) {
        MilestoneInformationHelper milestoneInformationHelper = MilestoneInformationHelper.getInstance();
        showProgressDialog();
        pendingRequestTags.add(milestoneInformationHelper.getClass().getSimpleName());
        milestoneInformationHelper.getCacheInformation(mContext, milestoneId, false, information -> {
            // The reward complete amount is simply the number of rewards on the milestone.
            missionDetailData.setMilestoneRewardCompleteAmount(information.getMilestone_rewards().size()); /*Count for complete amount of reward in missionDetail page*/
            // Relies on setMilestoneData having run in loadMissionInformation, which is the only
            // place this method is called from.
            missionDetailData.getMilestoneData().setMilestoneTitle(information.getTitle());
            missionDetailData.getMilestoneData().setMilestoneDescription(information.getDescription());
            List<MissionDetailMilestoneProgressData> rewardProgressDataList = Stream.of(information.getMilestone_rewards())
                    .map(o -> {
                        MissionDetailMilestoneProgressData m = new MissionDetailMilestoneProgressData();
                        m.setMilestoneRewardId(o.getMilestone_reward_id());
                        m.setCompleteCount(o.getComplete_count());
                        m.setRewardStock(o.isReward_stock());
                        m.setHasRewardLimit(o.isHas_reward_limit());
                        return m;
                    }).toList();
            /*Check reward completely*/
            if (myMissionInformation != null) {
                Stream.of(myMissionInformation.getMilestones())
                        .filter(o -> o.getMilestone_id() == milestoneId)
                        .findFirst().ifPresent(myMilestone -> {
                    int takeCount = myMilestone.getTask().getCompleteCountNumeric();
                    Stream.of(rewardProgressDataList).forEach(rewardData -> {
                        // A reward counts as complete when its required count is at or below the
                        // tasks completed in the user's copy of this milestone: with "3" required
                        // and 5 done it is complete, with "6" it is not. If the user has no entry
                        // for this milestone, no reward is marked.
                        if (NumberDateFormats.parseInt(rewardData.getCompleteCount()) <= takeCount)
                            rewardData.setComplete(true);
                    });
                });
                // Requested only for logged-in users, and started before this step's tag is
                // removed, like loadMilestoneTasks below, so pending work is registered before the
                // list can empty.
                loadRewardRedeemStatus(milestoneId);
            }
            missionDetailData.setRewardProgressDataList(rewardProgressDataList);
            loadMilestoneTasks(information.getTasks());
            pendingRequestTags.remove(milestoneInformationHelper.getClass().getSimpleName());
            refreshIfAllLoaded();
        }, (cancelable, tag, message) -> {
            Timber.e("%s#%s", tag, message);
            Utility.showRequestFailureDialog(mContext, cancelable, message);
            setErrorStatus(true);
            pendingRequestTags.remove(milestoneInformationHelper.getClass().getSimpleName());
            refreshIfAllLoaded();
        });
    }

    private void loadMilestoneTasks(List<Integer> taskIds) {
        TaskInformationHelper taskInformationHelper = TaskInformationHelper.getInstance();
        showProgressDialog();
        // Uses the milestone helper's name, not the task helper's; because
        // loadMilestoneInformation still holds one entry under that name, the list briefly holds
        // two and each remove below drops one.
        pendingRequestTags.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        taskInformationHelper.getCacheInformation(mContext, taskIds, false, taskMap -> {
            // Only ids present in taskMap produce entries, kept in the order of taskIds; the null
            // check inside is a second guard.
            List<MissionDetailMilestoneTaskData> milestoneTasks = Stream.of(taskIds)
                    .filter(taskId -> taskMap.get(taskId) != null)
                    .map(taskId -> {
                        TaskInformationBean task = taskMap.get(taskId);
                        MissionDetailMilestoneTaskData taskData = new MissionDetailMilestoneTaskData();
                        if (task != null) {
                            taskData.setTaskId(task.getTask_id());
                            taskData.setTaskTitle(task.getTitle());
                            taskData.setTaskDescription(task.getDescription());
                            // The target depends on progress_mode: "accumulatively" uses the max
                            // progress amount, while "once" and any other mode use the max
                            // complete amount.
                            switch (task.getProgress_mode()) {
                                case "accumulatively":
                                    taskData.setTaskComplete(task.getMaxProgressAmountNumeric()); /*Accumulative type for task task_complete amount is equal to task_max_progress_amount field*/
                                    break;
                                case "once":
                                default:
                                    taskData.setTaskComplete(task.getMaxCompleteAmountNumeric());
                                    break;
                            }
                            taskData.setTaskFeatureImage(task.getFeature_image());
                            if (myMissionInformation != null) {/*Build taskData field into list of milestoneTask of missionDetailData,which taskProgress field  from myMissionInformation*/
                                // Searches the progress entries of every milestone of the user's
                                // mission, not just the current one, and takes the first entry
                                // with this task_id; without a match taskProgress is left unset.
                                Stream.of(myMissionInformation.getMilestones())
                                        .flatMap(myMilestone -> Stream.of(myMilestone.getTask().getProgress()))
                                        .filter(taskProgressBean -> taskProgressBean.getTask_id() == task.getTask_id())
                                        .findFirst().ifPresent(taskProgressBean -> {
                                    // Progress is read in the same unit as the target chosen
                                    // above: progress amount for "accumulatively", complete count
                                    // otherwise.
                                    switch (task.getProgress_mode()) {
                                        case "accumulatively":
                                            taskData.setTaskProgress(taskProgressBean.getProgressAmountNumeric());
                                            break;
                                        case "once":
                                        default:
                                            taskData.setTaskProgress(taskProgressBean.getCompleteCountNumeric());
                                            break;
                                    }
                                });
                            }
                        }
                        return taskData;
                    }).toList();
            missionDetailData.getMilestoneData().setMilestoneTasks(milestoneTasks);
            pendingRequestTags.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
            refreshIfAllLoaded();
        }, (cancelable, tag, message) -> {
            Timber.e("%s#%s", tag, message);
            Utility.showRequestFailureDialog(mContext, cancelable, message);
            setErrorStatus(true);
            pendingRequestTags.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
            refreshIfAllLoaded();
        });
    }

    private void loadRewardRedeemStatus(int milestoneId) {
        // The milestone id doubles as redeemId, so only response entries carrying this id are
        // applied.
        final RequestCallback<MyRewardRedeemStatusResponse> requestCallback = createRewardRedeemCallback(milestoneId);
        showProgressDialog();
        pendingRequestTags.add(requestCallback.getClass().getName());

        // Asks for redeem statuses of type "milestone" for this single id.
        MyRewardRedeemStatusBody.Params params = new MyRewardRedeemStatusBody.Params("milestone", Collections.singletonList(milestoneId));
        MyRewardRedeemStatusBody body = new MyRewardRedeemStatusBody(params);

        MissionAPI.getInstance().myRewardRedeemStatus(body, new RequestObserver<>(mContext, requestCallback));
    }

    private void buildMilestoneOverview(List<MilestoneSummaryInfoBean> milestoneInfoList) {
        List<MissionDetailMilestoneOverviewData> milestoneOverviewDataList = new ArrayList<>();
        // The list is attached before it is filled, so the items added below land in the same list
        // object that missionDetailData holds.
        missionDetailData.setMilestoneOverviewData(milestoneOverviewDataList);
        Stream.of(milestoneInfoList).forEachIndexed((position, milestoneInfo) -> {
            MissionDetailMilestoneOverviewData milestoneOverviewData = new MissionDetailMilestoneOverviewData();
            milestoneOverviewData.setMilestoneId(milestoneInfo.getMilestone_id());
            milestoneOverviewData.setMilestoneTitle(milestoneInfo.getTitle());
            // Every milestone after the first records the title of the one before it in summary
            // order.
            if (position > 0)
                milestoneOverviewData.setPreviousTitle(milestoneInfoList.get(position - 1).getTitle());
            if (myMissionInformation != null) { /*Build milestoneTaskProgressCount field from my_mission_information list*/
                // A logged-in user with no entry for a milestone leaves its progress count unset,
                // while a user who is not logged in gets 0 for every milestone.
                Stream.of(myMissionInformation.getMilestones())
                        .filter(myMilestone -> myMilestone.getMilestone_id() == milestoneInfo.getMilestone_id()).findFirst() /*Find the milestone which belongs to my_mission_information*/
                        .ifPresent(myMilestone -> {
                            milestoneOverviewData.setMilestoneTaskProgressCount(myMilestone.getTask().getCompleteCountNumeric()); /*Build milestoneTaskProgressCount field from my_mission_information list*/
                            milestoneOverviewData.setMilestoneTaskProgress(myMilestone.getTask().getProgress());
                        });
            } else milestoneOverviewData.setMilestoneTaskProgressCount(0);
            milestoneOverviewData.setMilestoneTaskCompleteAmount(milestoneInfo.getTask_amount());
            milestoneOverviewDataList.add(milestoneOverviewData);
        });
        // Passes the list just attached, so statuses are written into the objects
        // missionDetailData holds.
        updateMilestoneStatuses(missionDetailData.getMilestoneOverviewData());
    }

    /*Judge the status with according to the MilestoneTaskProgressCount and completeTaskCount is equal or not*/
    private void updateMilestoneStatuses(List<MissionDetailMilestoneOverviewData> milestoneOverviewDataList) {
        // Example: task amounts [3, 4, 2] with progress counts [3, 1, 0] give finished, then
        // in_progress, and leave the third without a status because the second is not finished. A
        // milestone whose progress equals its amount is finished whatever its position, and a user
        // who is not logged in has only the first milestone in progress unless its task amount is
        // 0.
        Stream.of(milestoneOverviewDataList).forEachIndexed((position, milestoneOverviewData) -> {
            int milestoneTaskProgressCount = milestoneOverviewData.getMilestoneTaskProgressCount();
            int milestoneTaskCompleteAmount = milestoneOverviewData.getMilestoneTaskCompleteAmount();
            if (milestoneTaskProgressCount == milestoneTaskCompleteAmount) { /*if milestoneTaskProgressCount is equal to milestoneTaskCompleteAmount field,set the status finished*/
                milestoneOverviewData.setStatus("finished");
            } else if (position == 0 || TextUtils.equals(milestoneOverviewDataList.get(position - 1).getStatus(), "finished")) {
                milestoneOverviewData.setStatus("in_progress");
            }
        });
    }

    private void refreshIfAllLoaded() {
        // Each finished step calls this, and only the last one to end gets past this check.
        if (!pendingRequestTags.isEmpty()) return;
        dismissProgressDialog();
        // Once any step has flagged an error, the dialog is dismissed but no fragment is built.
        if (isErrorStatus()) return;
        updateContentFragment();/*Only update fragment when all data is loaded*/
    }

    private void updateContentFragment() {
        Bundle args = new Bundle();
        // The whole data object travels as a JSON string in one argument, so each fragment gets a
        // copy rather than a shared reference.
        args.putString("mission_detail_mission_information", new Gson().toJson(missionDetailData));
        if (selectedTabIndex == 0) showFragment(getString(AppResourceIds.mission_router_fragment_mission_detail), args);
        if (selectedTabIndex == 1) {
            // Opening the information tab also reports the click to MissionModuleEventHelper.
            if (missionDetailData != null)
                MissionModuleEventHelper.getInstance().missionClickDetailInformation(missionDetailData);
            showFragment(getString(AppResourceIds.mission_router_fragment_mission_information), args);
        }
    }

    private void showFragment(String url, Bundle args) {
        // Nothing is shown when the route string is empty or the activity is already destroyed,
        // which covers loads that finish after the screen has closed.
        if (!TextUtils.isEmpty(url) && !AndroidUtils.isActivityDestroyed(mContext)) {
            Postcard builder = ARouter.getInstance().build(url);
            builder.with(args);
            // A null result from navigation leaves the current fragment in place.
            Fragment fragment = (Fragment) builder.navigation(mContext);
            if (fragment != null) {
                // ARouter hands a route's extras to support-library fragments only.
                fragment.setArguments(builder.getExtras());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(fragmentContainer.getId(), fragment);
                // commitAllowingStateLoss lets a load that ends after the state is saved still
                // swap the fragment instead of throwing.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
