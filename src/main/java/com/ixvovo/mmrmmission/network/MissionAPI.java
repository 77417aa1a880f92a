/*
 * Builds one shared client for the mission endpoints and exposes one method per endpoint. Each
 * method hands its request body to the inherited encrypt and gives the result to the matching
 * MissionQuery call. It then passes the resulting Observable, with the caller's RequestObserver,
 * to the inherited toSubscribe, so results and errors reach the caller only through that observer.
 * The Retrofit service is created once per instance, in the constructor, and every call reuses it;
 * resetInstance drops the shared instance so the next getInstance builds a fresh one.
 */
package com.ixvovo.mmrmmission.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TransactionCheckBody;

import net.rentarex.RequestObserver;

public class MissionAPI extends MMRMBase_API {

    /**
     * Declared volatile so that a thread seeing a non-null reference also sees the fully
     * constructed object, which the double-checked locking in getInstance relies on.
     */
    private static volatile MissionAPI instance;
    private MissionQuery mMissionQuery;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static MissionAPI getInstance() {
        if (instance == null) {
            synchronized (MissionAPI.class) {
                if (instance == null) {
                    instance = new MissionAPI();
                }
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // This only clears the static reference. Callers already holding the old instance keep
        // using its service, and the next getInstance runs the constructor again, reading the
        // server URL anew.
        instance = null;
    }

    private MissionAPI() {
        // The service is built only when the inherited server URL is non-empty; otherwise
        // mMissionQuery stays null for the lifetime of this instance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            mMissionQuery = retrofitBuilder().build().create(MissionQuery.class);
        }
    }

    public void appComplete(AppCompleteBody appCompleteBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.appComplete(encrypt(appCompleteBody)), requestObserver);
    }

    public void milestoneInformation(MilestoneInformationBody milestoneInformationBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.milestoneInformation(encrypt(milestoneInformationBody)), requestObserver);
    }

    public void missionInformation(MissionInformationBody missionInformationBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.missionInformation(encrypt(missionInformationBody)), requestObserver);
    }

    public void myMissionInformation(MyMissionInformationBody myMissionInformationBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.myMissionInformation(encrypt(myMissionInformationBody)), requestObserver);
    }

    public void myRewardRedeemStatus(MyRewardRedeemStatusBody myRewardRedeemStatusBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.myRewardRedeemStatus(encrypt(myRewardRedeemStatusBody)), requestObserver);
    }

    public void myTaskHistory(MyTaskHistoryBody myTaskHistoryBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.myTaskHistory(encrypt(myTaskHistoryBody)), requestObserver);
    }

    public void searchMission(SearchMissionBody searchMissionBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.searchMission(encrypt(searchMissionBody)), requestObserver);
    }

    public void taskInformation(TaskInformationBody taskInformationBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.taskInformation(encrypt(taskInformationBody)), requestObserver);
    }

    public void transactionCheck(TransactionCheckBody transactionCheckBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.transactionCheck(encrypt(transactionCheckBody)), requestObserver);
    }

    public void searchMyMission(SearchMyMissionBody searchMyMissionBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.searchMyMission(encrypt(searchMyMissionBody)), requestObserver);
    }

    public void searchMyAchievement(SearchMyAchievementBody searchMyAchievementBody, RequestObserver requestObserver) {
        toSubscribe(mMissionQuery.searchMyAchievement(encrypt(searchMyAchievementBody)), requestObserver);
    }

}
