/*
 * Carries out the mission actions declared by BaseMissionHandler. Some methods open screens
 * through ARouter or LoginChecker. Others build request bodies and send them through MissionAPI.
 * Both request methods follow the same pattern: call onStart, send the request, then forward the
 * done, failure and success events to the caller's mmrmbase RequestCallback. A null listener is
 * accepted, and every forwarding step checks for it.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;
import android.os.Bundle;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.helper.BaseMissionHandler;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import net.rentarex.RequestObserver;

import java.util.List;

public class MissionHandler extends BaseMissionHandler {

    @Override
    public void openMissionDetail(Context context, int missionId) {
        // The route path comes from a string resource. The mission id is passed under the
        // "mission_detail_mission_id" extra.
        Postcard routeBuilder = ARouter.getInstance().build(context.getString(AppResourceIds.mission_router_activity_mission_detail));
        routeBuilder.withInt("mission_detail_mission_id", missionId);
        routeBuilder.navigation(context);
    }

    @Override
    public void openMyAchievement(Context context) {
        Bundle bundle = new Bundle();
        // Routes to the mission list with "mission_tab_preselect" set to 2. Unlike
        // openMissionList, it goes through LoginChecker.loginCheck with a Bundle rather than
        // navigating directly.
        bundle.putInt("mission_tab_preselect", 2);
        LoginChecker.loginCheck(context, context.getString(AppResourceIds.router_mission_list), bundle);
    }

    @Override
    public void openMyMission(Context context) {
        Bundle bundle = new Bundle();
        // Same login-checked route as openMyAchievement, but with the preselect value 1.
        bundle.putInt("mission_tab_preselect", 1);
        LoginChecker.loginCheck(context, context.getString(AppResourceIds.router_mission_list), bundle);
    }

    @Override
    public void openMissionList(Context context) {
        // Navigates without a login check, with the preselect value 0.
        Postcard routeBuilder = ARouter.getInstance().build(context.getString(AppResourceIds.router_mission_list));
        routeBuilder.withInt("mission_tab_preselect", 0);
        routeBuilder.navigation(context);
    }

    @Override
    public void searchTask(Context context, String taskType, boolean isFullInformation, RequestCallback<List<TaskInformationBean>> callback) {
        TaskInformationBody.Params params = new TaskInformationBody.Params();
        // The query string "task_type" marks this body as a search by type. The type itself goes
        // in task_type.
        params.setQuery("task_type");
        params.setTask_type(taskType);
        params.setFull_info(isFullInformation);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void searchTask(Context context, List<Integer> taskIds, boolean isFullInformation, RequestCallback<List<TaskInformationBean>> callback) {
        // Searches by explicit task ids through the Params constructor that takes a list and the
        // full-info flag.
        TaskInformationBody.Params params = new TaskInformationBody.Params(taskIds, isFullInformation);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void searchThirdPartyTask(Context context, String thirdPartyName, boolean isFullInformation, RequestCallback<List<TaskInformationBean>> callback) {
        // Searches by third-party name through a separate Params constructor.
        TaskInformationBody.Params params = new TaskInformationBody.Params(thirdPartyName, isFullInformation);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void thirdPartyMissionComplete(Context context, String clientId, String clientSecret, int missionId, int taskId, RequestCallback<MissionTransactionInformationBean> callback) {
        // The ids are boxed because this Params constructor takes Integer arguments.
        AppCompleteBody.Params params = new AppCompleteBody.Params(clientId, clientSecret, Integer.valueOf(missionId), Integer.valueOf(taskId));
        performAppCompleteRequest(context, new AppCompleteBody(params), callback);
    }

    /**
     * Signals onStart before the request is sent, so the caller sees start, then done, failure or
     * success.
     */
    private void performAppCompleteRequest(Context context, AppCompleteBody appCompleteBody, RequestCallback<MissionTransactionInformationBean> listener) {
        if (listener != null) {
            listener.onStart();
        }
        // The inner callback is written with its fully qualified net.rentarex name because
        // RequestCallback is imported from mmrmbase, and that is the type of the listener.
        MissionAPI.getInstance().appComplete(appCompleteBody, new RequestObserver<AppCompleteResponse>(context, new net.rentarex.RequestCallback<AppCompleteResponse>() {

            @Override
            public void onRequestDone(String requestCode) {
                if (listener != null) {
                    listener.onRequestDone();
                }
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {
                if (listener != null) {
                    listener.onFailure(isApiFailure, code, message);
                }
            }

            @Override
            public void onRequestSuccess(AppCompleteResponse response) {
                if (listener != null) {
                    // Only the response's data is passed on, not the whole response.
                    listener.onSuccess(response.getData());
                }
            }
        }));
    }

    /**
     * Same forwarding pattern as performAppCompleteRequest. Each search method builds a different
     * body, and all of them lead here.
     */
    private void performTaskInformationRequest(Context context, TaskInformationBody body, RequestCallback<List<TaskInformationBean>> listener) {
        if (listener != null) {
            listener.onStart();
        }
        MissionAPI.getInstance().taskInformation(body, new RequestObserver<TaskInformationResponse>(context, new net.rentarex.RequestCallback<TaskInformationResponse>() {
            @Override
            public void onRequestDone(String msg) {
                if (listener != null) {
                    listener.onRequestDone();
                }
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String rc, String msg) {
                if (listener != null) {
                    listener.onFailure(isApiFailure, rc, msg);
                }
            }

            @Override
            public void onRequestSuccess(TaskInformationResponse response) {
                if (listener != null) {
                    // The caller receives the response's task list as returned, with no filtering
                    // and no caching.
                    listener.onSuccess(response.getData());
                }
            }
        }));
    }
}
