/*
 * The search answer stores mNextOffset, mSystemDatetime and mActivityIds, and the information
 * callback reads them afterwards, so the two requests run one after the other. A second
 * startRequest before the first page ends would overwrite that shared state. The search callback's
 * informationRequested flag decides which onRequestDone ends the page: its own, or the information
 * callback's.
 */
package com.ixvovo.mmrmpointactivity.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of point activities: the search gives the page's ids, the information request
 * their details; the callback gets the offset of the next page and the activities in the order
 * of the search. onStartLoad and onFinishLoad bracket each page.
 */
public class PointActivityGetter {

    public interface PointActivityGetterCallback {
        void onStartLoad();

        void onRequestSuccess(int newOffset, List<PointActivityData> newData);

        void onRequestFailure(boolean showOffLine, String message);

        void onFinishLoad();
    }

    private Context mContext;
    private PointActivityGetterCallback mCallback;
    /**
     * Kept from startRequest until the search answers, then sent on as the information request's
     * full_info.
     */
    private boolean mFullInfo;
    private int mNextOffset;
    /**
     * Server time of the search, copied by setSystemDatetime onto every PointActivityData of the
     * page.
     */
    private String mSystemDatetime;
    /**
     * Ids in the order of the search; the information callback walks this list to order its
     * answer.
     */
    private List<Integer> mActivityIds = new ArrayList<>();

    public PointActivityGetter(Context context) {
        mContext = context;
    }

    public void setPointActivityGetterCallback(PointActivityGetterCallback callback) {
        mCallback = callback;
    }

    /**
     * The name under which the page's loading is tracked.
     */
    public String getTag() {
        return getClass().getName();
    }

    public void startRequest(SearchPointActivityBody.Params params, boolean fullInfo) {
        mFullInfo = fullInfo;
        if (mCallback != null) {
            mCallback.onStartLoad();
        }
        PointActivityAPI.getInstance().searchPointActivity(new SearchPointActivityBody(params), new RequestObserver<>(mContext, mSearchCallback));
    }

    private void finishLoad() {
        if (mCallback != null) {
            mCallback.onFinishLoad();
        }
    }

    private RequestCallback<SearchPointActivityResponse> mSearchCallback = new RequestCallback<SearchPointActivityResponse>() {
        // true only once the information request has gone out. It is reset at the start of each
        // answer and on failure, so onRequestDone knows whether a second request still owes the
        // page its finish.
        private boolean informationRequested;

        @Override
        public void onRequestSuccess(SearchPointActivityResponse response) {
            mNextOffset = response.getNext();
            informationRequested = false;
            // An empty page reports an empty list and sends no information request.
            // informationRequested stays false, so onRequestDone finishes the page.
            if (response.isEmpty()) {
                if (mCallback != null) {
                    mCallback.onRequestSuccess(mNextOffset, new ArrayList<>());
                }
                return;
            }
            mSystemDatetime = response.getData().getSystem_datetime();
            mActivityIds = response.getData().getPoint_activity_ids();
            PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
            params.setPoint_activity_ids(mActivityIds);
            params.setFull_info(mFullInfo);
            // Set before the request is sent, so this search's onRequestDone leaves finishing the
            // page to the information callback.
            informationRequested = true;
            PointActivityAPI.getInstance().pointActivityInformation(new PointActivityInformationBody(params), new RequestObserver<>(mContext, mInformationCallback));
        }

        @Override
        public void onRequestFailure(boolean isServer, String code, String message) {
            informationRequested = false;
            if (mCallback != null) {
                mCallback.onRequestFailure(isServer, message);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // The page is finished here unless its information request is still to answer.
            if (!informationRequested) {
                finishLoad();
            }
        }
    };

    private RequestCallback<PointActivityInformationResponse> mInformationCallback = new RequestCallback<PointActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(PointActivityInformationResponse response) {
            List<PointActivityData> dataList = new ArrayList<>();
            // Example: search ids [5, 3, 9] with details back for 9 and 5 give [5, 9]. The order
            // follows mActivityIds, and an id with no detail is dropped. Each id scans the whole
            // answer, so the work grows with ids times details.
            for (Integer id : mActivityIds) {
                Stream.of(response.getData())
                        .filter(bean -> bean.getPoint_activity_id() == id)
                        .findFirst()
                        .ifPresent(bean -> {
                            PointActivityData data = new PointActivityData(bean);
                            data.setSystemDatetime(mSystemDatetime);
                            dataList.add(data);
                        });
            }
            if (mCallback != null) {
                mCallback.onRequestSuccess(mNextOffset, dataList);
            }
        }

        @Override
        public void onRequestFailure(boolean isServer, String code, String message) {
            // The failure code is not passed on; only isServer and message reach the callback.
            if (mCallback != null) {
                mCallback.onRequestFailure(isServer, message);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Ends the page that the search callback left open once it had sent this request.
            finishLoad();
        }
    };
}
