/*
 * Supplies task details to BaseInformationCacheHelper. It sends one request for the whole id set
 * with the isFull flag, caches each returned bean under its task_id, and then calls the base
 * success callback. On failure it calls the base failure callback instead. Its id search sends no
 * request.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.Set;

public class TaskInformationHelper extends BaseInformationCacheHelper<TaskInformationBean> {

    /**
     * Volatile for the double-checked locking in getInstance. The private constructor keeps
     * getInstance as the only source of an instance.
     */
    private static volatile TaskInformationHelper instance;

    public static TaskInformationHelper getInstance() {
        if (instance == null) {
            synchronized (TaskInformationHelper.class) {
                if (instance == null) {
                    instance = new TaskInformationHelper();
                }
            }
        }
        return instance;
    }

    private TaskInformationHelper() {

    }

    @Override
    protected TaskInformationBean handleReturnNullData() {
        // Returns a new empty bean on every call.
        return new TaskInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> idSet, boolean isFull, BaseInformationCallbackData callbackData) {
        performTaskInformationRequest(context, idSet, isFull, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {

    }

    private void performTaskInformationRequest(Context context, Set<Integer> set, boolean isFull, BaseInformationCallbackData callbackData) {
        // The id set is copied into a list for the request parameters. isFull is sent unchanged.
        TaskInformationBody.Params params = new TaskInformationBody.Params(new ArrayList<>(set), isFull);
        MissionAPI.getInstance().taskInformation(new TaskInformationBody(params), new RequestObserver<TaskInformationResponse>(context, new RequestCallback<TaskInformationResponse>() {
            @Override
            public void onRequestDone(String requestCode) {

            }

            @Override
            public void onRequestSuccess(TaskInformationResponse response) {
                // Beans are keyed by the task_id each one carries. A requested id that is missing
                // from the response gets no entry.
                Stream.of(response.getData()).forEach(taskInformationBean -> {
                    putCacheInformation(taskInformationBean.getTask_id(), taskInformationBean, isFull);
                });
                // Runs only after every returned bean has been cached.
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {
                handleRequestFailureCallback(isApiFailure, code, message, callbackData);
            }
        }));
    }
}
