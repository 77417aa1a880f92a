/*
 * Supplies mission details to BaseInformationCacheHelper. One request covers all requested ids,
 * and every returned bean is cached under its own mission_id before the base success callback
 * runs. It also serves paged id searches. The offset comes from the callback data, and the
 * returned ids and next marker are handed to the base class's handleIdList. Search failures go
 * straight to the caller's failure callback, if one is set.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.Set;

public class MissionInformationHelper extends BaseInformationCacheHelper<MissionInformationBean> {

    /**
     * Volatile for the double-checked locking in getInstance. The private constructor keeps
     * getInstance as the only source of an instance.
     */
    private static volatile MissionInformationHelper instance;

    public static MissionInformationHelper getInstance() {
        if (instance == null) {
            synchronized (MissionInformationHelper.class) {
                if (instance == null) {
                    instance = new MissionInformationHelper();
                }
            }
        }
        return instance;
    }

    private MissionInformationHelper() {

    }

    @Override
    protected MissionInformationBean handleReturnNullData() {
        return new MissionInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> idSet, boolean isFull, BaseInformationCallbackData callbackData) {
        // Unlike the milestone helper, this passes the isFull flag through and sends one request
        // for the whole id set.
        performMissionInformationRequest(context, idSet, isFull, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
        performSearchMissionRequest(context, callbackData);
    }

    private void performMissionInformationRequest(Context context, Set<Integer> set, boolean isFull, BaseInformationCallbackData callbackData) {
        // The id set is copied into a list because the Params constructor takes a list.
        MissionInformationBody.Params params = new MissionInformationBody.Params(new ArrayList<>(set), isFull);
        MissionAPI.getInstance().missionInformation(new MissionInformationBody(params), new RequestObserver<MissionInformationResponse>(context, new RequestCallback<MissionInformationResponse>() {
            @Override
            public void onRequestDone(String requestCode) {

            }

            @Override
            public void onRequestSuccess(MissionInformationResponse response) {
                // Beans are keyed by the mission_id each one carries, not by the ids that were
                // requested. Caching completes before the success callback below runs.
                Stream.of(response.getData()).forEach(missionInformationBean -> {
                    putCacheInformation(missionInformationBean.getMission_id(), missionInformationBean, isFull);
                });
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {
                // Failures are reported through the base helper, using the data of the request
                // that was attempted.
                handleRequestFailureCallback(isApiFailure, code, message, callbackData);
            }
        }));
    }

    private void performSearchMissionRequest(Context context, SearchIdWithInformationData callbackData) {
        // The paging offset comes from the callback data. The next marker in the response is
        // passed on to handleIdList.
        SearchMissionBody.Params params = new SearchMissionBody.Params(callbackData.getOffset());
        MissionAPI.getInstance().searchMission(new SearchMissionBody(params), new RequestObserver<SearchMissionResponse>(context, new RequestCallback<SearchMissionResponse>() {
            @Override
            public void onRequestDone(String requestCode) {

            }

            @Override
            public void onRequestSuccess(SearchMissionResponse response) {
                // The returned ids, the next marker and the same callback data are handed to the
                // base class's handleIdList.
                handleIdList(context, response.getData().getMission_ids(), response.getNext(), callbackData);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {
                // Failure is reported directly, and only when the caller set a failure callback.
                // Otherwise it is silently dropped.
                if (callbackData.getFailureCallback() != null) {
                    callbackData.getFailureCallback().onLoadFailure(isApiFailure, code, message);
                }
            }
        }));
    }
}
