/*
 * Fetches milestone details for a set of ids and stores them in the cache that
 * BaseInformationCacheHelper manages, sending one request per id. The batch shares workList and
 * mIsWorkFailure. Each id is added to workList before its request starts, and each done event
 * removes it again. Whichever done event empties the list reports the outcome of the whole batch:
 * failure if any request set the shared flag, success otherwise.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MilestoneInformationHelper extends BaseInformationCacheHelper<MilestoneInformationBean> {

    /**
     * Volatile, so that the double-checked locking in getInstance hands other threads a fully
     * constructed helper. The private constructor makes getInstance the only way to get one.
     */
    private static volatile MilestoneInformationHelper instance;

    public static MilestoneInformationHelper getInstance() {
        if (instance == null) {
            synchronized (MilestoneInformationHelper.class) {
                if (instance == null) {
                    instance = new MilestoneInformationHelper();
                }
            }
        }
        return instance;
    }

    private MilestoneInformationHelper() {

    }

    /**
     * Ids of the current batch that have not yet reported done. When it becomes empty, the batch
     * is finished.
     */
    List<Integer> workList = new ArrayList<>();
    /**
     * Shared by every request in a batch. Any one failure marks the whole batch as failed.
     */
    boolean mIsWorkFailure;


    @Override
    protected MilestoneInformationBean handleReturnNullData() {
        return new MilestoneInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> idSet, boolean isFull, BaseInformationCallbackData callbackData) {
        performMilestoneInformationRequest(context, idSet, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {

    }

    /**
     * Sends one request per milestone id; the callback is answered once all of them are done.
     */
    private void performMilestoneInformationRequest(Context context, Set<Integer> set, BaseInformationCallbackData data) {
        // Cleared at the start of each batch, so a failure from an earlier batch does not turn
        // this one into a failure.
        mIsWorkFailure = false;

        Stream.of(set).forEach(integer -> {
            workList.add(integer);
            MilestoneInformationBody.Params params = new MilestoneInformationBody.Params(integer);
            MissionAPI.getInstance().milestoneInformation(new MilestoneInformationBody(params), new RequestObserver<MilestoneInformationResponse>(context, new RequestCallback<MilestoneInformationResponse>() {
                // These fields belong to this single request's callback. Only mIsWorkFailure is
                // shared across the batch.
                boolean mIsApiFailure;
                String mCode, mMsg;

                @Override
                public void onRequestDone(String requestCode) {
                    // integer is an Integer, so this calls remove(Object) and drops the element
                    // equal to the id, not the element at that index. For example, a batch {3, 7}
                    // gives [3, 7], and removing 7 leaves [3].
                    workList.remove(integer);
                    if (workList.isEmpty()) {
                        if (mIsWorkFailure) handleRequestFailureCallback(mIsApiFailure, mCode, mMsg, data);
                        else handleRequestSuccessCallback(data);
                    }
                }

                @Override
                public void onRequestFailure(boolean isApiFailure, String code, String message) {
                    mIsWorkFailure = true;
                    mIsApiFailure = isApiFailure;
                    mCode = code;
                    mMsg = message;
                }

                @Override
                public void onRequestSuccess(MilestoneInformationResponse response) {
                    // The response is cached only when the returned milestone id matches the
                    // requested id. It is always stored with the full flag set to true.
                    if (integer.intValue() == response.getData().getMilestone_id()) {
                        putCacheInformation(integer, response.getData(), true);
                    }
                }
            }));
        });
    }

}
