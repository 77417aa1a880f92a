/*
 * Loads coupon activity data through a chain of three backend calls and builds redeem-type labels.
 * getCouponActivityInformation stores the brand ids and callback, then requests the activity
 * types. A non-empty type response starts a search built from those types and brands, and a
 * non-empty search result starts an information request for the found ids, whose data goes to the
 * callback. An empty response at either of the first two steps ends the chain with an empty list,
 * and failures are forwarded. Each request adds a name to workList and removes it when done, and
 * onFinishLoad fires once the list is empty.
 */
package com.ixvovo.mmrmcouponactivity.provider;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponActivityInfoProvider implements BaseCouponActivityInfoProvider {

    /**
     * Set only by init, which must run before any request or getRedeemTypeName, since both read
     * this context.
     */
    private Context mContext;

    /**
     * Replaced on each getCouponActivityInformation call, so results of requests still in flight
     * go to the latest callback.
     */
    private CouponActivityInfoDataCallback mDataCallback;

    // Names of requests still running; loading is finished once this is empty
    private List<String> workList = new ArrayList<>();

    /**
     * Holds the caller's list as passed in, read later when the search parameters are built.
     */
    private List<Integer> mBrandIdList = new ArrayList<>();

    /**
     * Type beans from the first response; they decide the redeem types and point ids of the search
     * request.
     */
    private List<BriefCouponActivityTypeBean> mBriefCouponActivityTypeBeanList = new ArrayList<>();

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void getCouponActivityInformation(List<Integer> brandIdList, CouponActivityInfoDataCallback callback) {
        mBrandIdList = brandIdList;
        mDataCallback = callback;

        // Clearing here keeps types from an earlier call out of the next search, since the success
        // handler only appends.
        mBriefCouponActivityTypeBeanList.clear();

        performBriefCouponActivityTypeRequest();
    }

    @Override
    public String getRedeemTypeName(String redeemType,
                                    List<RedeemPointConditionData> redeemPointConditionDataList,
                                    Map<Integer, PointInformationResponseBean> pointMap,
                                    Map<Integer, PointInformationResponseBean> externalPointMap) {

        // A switch on a null string throws NullPointerException, so redeemType must not be null.
        switch (redeemType) {
            case "free":
                return mContext.getString(AppManager.getInstance().getStringId("couponactivitylist_free"));
            case "point":
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < redeemPointConditionDataList.size(); i++) {
                    PointInformationResponseBean pointResponse;
                    // Point type 0 is looked up in pointMap and any other type in
                    // externalPointMap, both keyed by the condition's point id.
                    if (redeemPointConditionDataList.get(i).getPointType() == 0) {
                        pointResponse = pointMap.get(redeemPointConditionDataList.get(i).getPointId());
                    } else {
                        pointResponse = externalPointMap.get(redeemPointConditionDataList.get(i).getPointId());
                    }

                    // Conditions whose point is not in the chosen map are skipped. The separator
                    // goes only between found entries: with three conditions where the middle one
                    // is missing, the result is "first / third".
                    if (pointResponse != null) {
                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }

                        sb.append(mContext.getString(AppManager.getInstance().getStringId("couponactivitylist_footerpoint"), pointResponse.getTitle(), redeemPointConditionDataList.get(i).getAmount()));
                    }
                }
                return sb.toString();
            case "redeem_code":
                return mContext.getString(AppManager.getInstance().getStringId("couponactivitylist_redeemcode"));
            default:
                // Unknown redeem types give an empty label rather than an error.
                return "";
        }
    }

    /**
     * Called after each request is done; with one name per request still in the list, nothing is
     * reported.
     */
    private void updateWorkStatus() {
        if (workList.isEmpty() && mDataCallback != null) {
            mDataCallback.onFinishLoad();
        }
    }

    private void performBriefCouponActivityTypeRequest() {
        // The listener's class name is the entry onRequestDone is expected to remove, so both must
        // match for loading to finish.
        workList.add(mBriefCouponActivityTypeRequestListener.getClass().getName());

        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        BriefCouponActivityBody couponActivityTypeRequestBody = new BriefCouponActivityBody();
        CouponActivityAPI.getInstance().briefCouponActivityType(couponActivityTypeRequestBody, new RequestObserver<>(mContext, mBriefCouponActivityTypeRequestListener));
    }

    private RequestCallback mBriefCouponActivityTypeRequestListener = new RequestCallback<BriefCouponActivityTypeResponse>() {

        @Override
        public void onRequestSuccess(BriefCouponActivityTypeResponse response) {
            if (!response.isEmpty()) {
                mBriefCouponActivityTypeBeanList.addAll(response.getData());

                // The follow-up request registers its name here, inside the success handler, so
                // workList only empties at the end of the chain as long as done is reported after
                // success.
                performSearchCouponActivityRequest();
            } else {
                // An empty type list skips the search and information requests and reports an
                // empty result.
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isPopTokenError, String code, String message) {
            // The error code is dropped; only the token flag and message reach the callback.
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isPopTokenError, message);
            }
        }

        @Override
        public void onRequestDone(String workName) {
            // Removing a name that was never added leaves the list unchanged, so onFinishLoad
            // would then not fire.
            workList.remove(workName);
            updateWorkStatus();
        }
    };


    /**
     * Builds the search filter from the stored brand ids and type beans, always starting at offset
     * 0.
     */
    private SearchCouponActivityBody.Params getDefaultSearchCouponActivityRequestParams() {
        final SearchCouponActivityBody.Params params = new SearchCouponActivityBody.Params();
        params.setBrand_ids(mBrandIdList);
        params.setOffset(0);

        List<String> redeemTypeList = Stream
                .of(mBriefCouponActivityTypeBeanList)
                .map(bean -> {
                    // The map step also fills point ids as a side effect; with several "point"
                    // beans, the last one's ids win. Every bean's redeem type is kept in order,
                    // duplicates included.
                    if (TextUtils.equals(bean.getRedeem_type(), "point")) {
                        params.setPoint_ids(bean.getPoint_ids());
                        params.setExternal_point_ids(bean.getExternal_point_ids());
                    }
                    return bean.getRedeem_type();
                })
                .toList();
        params.setRedeem_types(redeemTypeList);

        return params;
    }

    private void performSearchCouponActivityRequest() {
        workList.add(mSearchCouponActivityRequestListener.getClass().getName());

        SearchCouponActivityBody searchCouponActivityRequestBody = new SearchCouponActivityBody(getDefaultSearchCouponActivityRequestParams());
        CouponActivityAPI.getInstance().searchCouponActivity(searchCouponActivityRequestBody, new RequestObserver<>(mContext, mSearchCouponActivityRequestListener));
    }

    private RequestCallback mSearchCouponActivityRequestListener = new RequestCallback<SearchCouponActivityResponse>() {

        @Override
        public void onRequestSuccess(SearchCouponActivityResponse response) {
            if (!response.isEmpty()) {
                // Only the ids from the search reach the information request.
                performCouponActivityInformationRequest(response.getData().getCoupon_activity_ids());
            } else if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(new ArrayList<>());
            }
        }

        @Override
        public void onRequestFailure(boolean isPopTokenError, String code, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isPopTokenError, message);
            }
        }

        @Override
        public void onRequestDone(String workName) {
            workList.remove(workName);
            updateWorkStatus();
        }
    };

    private void performCouponActivityInformationRequest(List<Integer> couponActivityIdList) {
        workList.add(mCouponActivityInformationRequestListener.getClass().getName());

        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(couponActivityIdList);
        // Requests the shorter form of the activity data.
        params.setFull_info(false);

        CouponActivityInformationBody couponActivityInformationRequestBody = new CouponActivityInformationBody(params);
        CouponActivityAPI.getInstance().couponActivityInformation(couponActivityInformationRequestBody, new RequestObserver<>(mContext, mCouponActivityInformationRequestListener));
    }

    private RequestCallback mCouponActivityInformationRequestListener = new RequestCallback<CouponActivityInformationResponse>() {

        @Override
        public void onRequestSuccess(CouponActivityInformationResponse response) {
            if (mDataCallback != null) {
                // The response data is passed on as is, without filtering or sorting.
                mDataCallback.onRequestSuccess(response.getData());
            }
        }

        @Override
        public void onRequestFailure(boolean isPopTokenError, String code, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isPopTokenError, message);
            }
        }

        @Override
        public void onRequestDone(String workName) {
            workList.remove(workName);
            updateWorkStatus();
        }
    };
}
