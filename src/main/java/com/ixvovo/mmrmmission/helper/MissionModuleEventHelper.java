/*
 * Logs the module's analytics events to Firebase Analytics through one lazily created shared
 * instance. Each public method builds a Bundle of string parameters, the mission-detail ones
 * through missionParams, and hands it with an event name to logEvent. logEvent resolves the
 * analytics instance from the application context on every call. Ids are always sent as strings,
 * never as numbers.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

/**
 * Analytics events of the mission module: opening its three tabs, opening a mission, and the
 * taps on a mission's information tab, its tasks and its milestone rewards.
 */
public class MissionModuleEventHelper {
    private static volatile MissionModuleEventHelper instance;

    /**
     * Double-checked locking on the class. The volatile field lets a second thread see a fully
     * built instance without entering the lock.
     */
    public static MissionModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (MissionModuleEventHelper.class) {
                if (instance == null) {
                    instance = new MissionModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private MissionModuleEventHelper() {
    }

    public void openMissionList() {
        logEvent("open_mission_list", new Bundle());
    }

    public void openMyMission() {
        logEvent("open_my_mission", new Bundle());
    }

    public void openMyAchievement() {
        logEvent("open_my_achievement", new Bundle());
    }

    /**
     * Takes a bean from the mission list, so it reads getMission_id and getTitle instead of the
     * MissionDetailData getters that missionParams uses, while keeping the same item_id and
     * item_name keys.
     */
    public void missionClickMission(MissionInformationBean mission) {
        Bundle params = new Bundle();
        params.putString("item_id", String.valueOf(mission.getMission_id()));
        params.putString("item_name", mission.getTitle());
        logEvent("mission_click_mission", params);
    }

    public void missionClickDetailInformation(MissionDetailData mission) {
        logEvent("mission_click_detail_information", missionParams(mission));
    }

    public void missionClickTask(MissionDetailData mission, int taskId) {
        Bundle params = missionParams(mission);
        params.putString("task_id", String.valueOf(taskId));
        logEvent("mission_click_task", params);
    }

    /**
     * Adds both ids to the shared mission params. For example, mission 12, milestone 3 and reward
     * 7 give item_id "12", milestone_id "3" and milestone_reward_id "7".
     */
    public void missionClickProgressReward(MissionDetailData mission, int milestoneId, int milestoneRewardId) {
        Bundle params = missionParams(mission);
        params.putString("milestone_id", String.valueOf(milestoneId));
        params.putString("milestone_reward_id", String.valueOf(milestoneRewardId));
        logEvent("mission_click_progress_reward", params);
    }

    private Bundle missionParams(MissionDetailData mission) {
        Bundle params = new Bundle();
        params.putString("item_id", String.valueOf(mission.getMissionId()));
        params.putString("item_name", mission.getMissionTitle());
        return params;
    }

    private void logEvent(String name, Bundle params) {
        // Looked up anew for each event, so the helper holds no context of its own.
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
