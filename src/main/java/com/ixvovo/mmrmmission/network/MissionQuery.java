/*
 * Declares the mission backend endpoints as a Retrofit interface, which MissionAPI turns into a
 * live service and calls. Each method sends its GeneralSignBody as the body of a POST to a path
 * relative to the client's base URL. It returns an RxJava Observable of that endpoint's response
 * type, and the request is sent when that Observable is subscribed, not when the method is called.
 */
package com.ixvovo.mmrmmission.network;

import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.model.backend.TransactionCheckResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MissionQuery {

    /**
     * All eleven endpoints take the same GeneralSignBody type, so only the path and the response
     * type declared here tell them apart.
     */
    @POST("mission/app_complete")
    Observable<AppCompleteResponse> appComplete(@Body GeneralSignBody generalSignBody);

    @POST("mission/milestone_information")
    Observable<MilestoneInformationResponse> milestoneInformation(@Body GeneralSignBody generalSignBody);

    @POST("mission/mission_information")
    Observable<MissionInformationResponse> missionInformation(@Body GeneralSignBody generalSignBody);

    @POST("mission/my_mission_information")
    Observable<MyMissionInformationResponse> myMissionInformation(@Body GeneralSignBody generalSignBody);

    @POST("mission/my_reward_redeem_status")
    Observable<MyRewardRedeemStatusResponse> myRewardRedeemStatus(@Body GeneralSignBody generalSignBody);

    @POST("mission/my_task_history")
    Observable<MyTaskHistoryResponse> myTaskHistory(@Body GeneralSignBody generalSignBody);

    @POST("mission/search_mission")
    Observable<SearchMissionResponse> searchMission(@Body GeneralSignBody generalSignBody);

    @POST("mission/task_information")
    Observable<TaskInformationResponse> taskInformation(@Body GeneralSignBody generalSignBody);

    @POST("mission/transaction_check")
    Observable<TransactionCheckResponse> transactionCheck(@Body GeneralSignBody generalSignBody);

    @POST("mission/search_my_mission")
    Observable<SearchMyMissionResponse> searchMyMission(@Body GeneralSignBody generalSignBody);

    /**
     * The path here is mission/my_achievement, not a search_ path like search_my_mission, so this
     * method's name does not mirror its URL.
     */
    @POST("mission/my_achievement")
    Observable<SearchMyAchievementResponse> searchMyAchievement(@Body GeneralSignBody generalSignBody);
}
