/*
 * Fetches point activity details for a set of brands by chaining three backend calls, each started
 * from the previous call's success callback: the redeem types come first, then a search that
 * returns activity ids for those brands and types, then the details for those ids. The caller's
 * callback, the brand ids and the fetched redeem types are kept in fields so that each later step
 * can build its request from them. A shared list of pending work marks the start and end of each
 * step, and the loading indicator is closed only when that list is empty. Any empty result ends
 * the chain early with an empty list, and any failure is passed straight to the caller.
 */
package com.ixvovo.mmrmpointactivity.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBean;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one request chain at a time; calling getPointActivityInformation again
 * replaces the stored callback and brand ids.
 */
public class PointActivityInfoProvider implements BasePointActivityInfoProvider {

    private Context mContext;
    /**
     * Pending-work markers: each step adds its listener's class name before it sends a request,
     * and each onRequestDone removes the entry that matches the type it is given.
     */
    private List<String> workList = new ArrayList<>();
    private PointActivityInfoDataCallback mDataCallback;
    /**
     * Brand ids from the latest call, read when the search request is built.
     */
    private List<Integer> mBrandIdList = new ArrayList<>();
    /**
     * Redeem types from the first step; they become the redeem_types filter of the search.
     */
    private List<BriefPointActivityTypeBean> mBriefPointActivityTypeBeanList = new ArrayList<>();

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * //call briefPointActivityType API
     * //complete callback->call searchPointActivity API
     */
    @Override
    public void getPointActivityInformation(List<Integer> brandIdList, @NonNull PointActivityInfoDataCallback dataCallback){
        mBrandIdList = brandIdList;
        mDataCallback = dataCallback;
        // Clearing the list first stops types from an earlier run from being added into this run's
        // search filter.
        mBriefPointActivityTypeBeanList.clear();
        performBriefPointActivityTypeRequest();
    }

    /**
     * callback->performSearchPointActivityRequest
     * //call briefPointActivityType API
     */
    private void performBriefPointActivityTypeRequest() {
        // Registers the work before the request is sent, so the list cannot be empty while this
        // step is running.
        workList.add(mBriefPointActivityTypeRequestListener.getClass().getName());
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }
        BriefPointActivityTypeBody briefPointActivityTypeBody = new BriefPointActivityTypeBody();
        // The RequestObserver wraps the listener and routes the result back to it; the next step
        // starts only from onRequestSuccess.
        PointActivityAPI.getInstance().briefPointActivityType(briefPointActivityTypeBody, new RequestObserver<>(mContext, mBriefPointActivityTypeRequestListener));
    }

    private RequestCallback<BriefPointActivityTypeResponse> mBriefPointActivityTypeRequestListener = new RequestCallback<BriefPointActivityTypeResponse>() {
        @Override
        public void onRequestSuccess(@NonNull BriefPointActivityTypeResponse result) {
            // No redeem types means there is nothing to search for, so the chain stops here and
            // the caller gets an empty list instead of an error.
            if (result.isEmpty()) {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }else{
                // Fills the shared list before the search starts, because
                // getDefaultSearchPointActivityRequestParams reads it to build the filter.
                mBriefPointActivityTypeBeanList.addAll(result.getData());
                performSearchPointActivityRequest();
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, @NonNull String code, @NonNull String result) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, result);
            }
        }

        @Override
        public void onRequestDone(@NonNull String type) {
            // If this runs after onRequestSuccess has already queued the search, the list still
            // holds the search entry, so onFinishLoad waits for the whole chain to finish.
            workList.remove(type);
            updateWorkStatus();
        }
    };

    /**
     * callback->PerformPointActivityInformationRequest
     * //call searchPointActivity API
     */
    private void performSearchPointActivityRequest() {
        workList.add(mSearchPointActivityRequestListener.getClass().getName());
        // The body is built from the fields stored earlier in the chain and is not passed in as an
        // argument.
        SearchPointActivityBody searchPointActivityBody = new SearchPointActivityBody(getDefaultSearchPointActivityRequestParams());
        PointActivityAPI.getInstance().searchPointActivity(searchPointActivityBody, new RequestObserver<>(mContext, mSearchPointActivityRequestListener));
    }

    private RequestCallback<SearchPointActivityResponse> mSearchPointActivityRequestListener = new RequestCallback<SearchPointActivityResponse>() {
        @Override
        public void onRequestSuccess(@NonNull SearchPointActivityResponse result) {
            if (result.isEmpty()) {
                mDataCallback.onRequestSuccess(new ArrayList<>());
            }else{
                // The ids returned by the search are the only input to the final details request.
                List<Integer> pointActivityIdList = result.getData().getPoint_activity_ids();
                performPointActivityInformationRequest(pointActivityIdList);
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, @NonNull String code, @NonNull String result) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, result);
            }
        }

        @Override
        public void onRequestDone(@NonNull String type) {
            workList.remove(type);
            updateWorkStatus();
        }
    };

    /**
     * Perform point activity information request.
     *
     * @param pointActivityIdList the point activity id list
     */
    private void performPointActivityInformationRequest(List<Integer> pointActivityIdList) {
        workList.add(mPointActivityInformationRequestListener.getClass().getName());
        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(pointActivityIdList);
        // Asks only for the short form of each activity.
        params.setFull_info(false);
        PointActivityInformationBody pointActivityInformationBody = new PointActivityInformationBody(params);
        PointActivityAPI.getInstance().pointActivityInformation(pointActivityInformationBody, new RequestObserver<>(mContext, mPointActivityInformationRequestListener));
    }

    private RequestCallback<PointActivityInformationResponse> mPointActivityInformationRequestListener = new RequestCallback<PointActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(@NonNull PointActivityInformationResponse result) {
            if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(result.getData());
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, @NonNull String code, @NonNull String result) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isServerError, result);
            }
        }

        @Override
        public void onRequestDone(@NonNull String type) {
            workList.remove(type);
            updateWorkStatus();
        }
    };

    /**
     * Gets default search point activity request params.
     *
     * @return the default search point activity request params
     */
    private SearchPointActivityBody.Params getDefaultSearchPointActivityRequestParams(){
        SearchPointActivityBody.Params params = new SearchPointActivityBody.Params();
        params.setBrand_ids(mBrandIdList);
        params.setOffset(0);
        // Maps every stored type bean to its redeem_type string; for example, beans with the types
        // free and redeem_code give the filter [free, redeem_code].
        params.setRedeem_types(Stream.of(mBriefPointActivityTypeBeanList)
                .map(BriefPointActivityTypeBean::getRedeem_type)
                .toList()
        );
        return params;
    }

    /**
     * Update work status.
     */
    private void updateWorkStatus() {
        //mark when finish all request
        if (workList.isEmpty()) {
            //hide loading
            if (mDataCallback != null) {
                // Runs after each step's onRequestDone, but it only signals the end of loading
                // once no step is left in the list.
                mDataCallback.onFinishLoad();
            }
        }
    }

    @Override
    public String getRedeemTypeName(String redeemType){
        // Only the keys free and redeem_code map to a localized label, which is looked up by
        // resource name through AppManager; any other value returns an empty string, and a null
        // argument throws NullPointerException from the string switch.
        String redeemTypeName = "";
        switch (redeemType){
            case "free":
                redeemTypeName = mContext.getString(
                        AppManager.getInstance().getStringId("pointactivitylist_free"));
                break;
            case "redeem_code":
                redeemTypeName = mContext.getString(
                        AppManager.getInstance().getStringId("pointactivitylist_redeemcode"));
                break;
        }
        return redeemTypeName;
    }
}
