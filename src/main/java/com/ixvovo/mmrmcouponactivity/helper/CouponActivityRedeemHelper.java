/*
 * Runs the redeem flow for one coupon activity. redeemCouponActivity chooses a confirmation UI
 * from the activity's redeem type (code entry, a free confirmation, or a point choice), fills the
 * request params, and sends them through CouponActivityAPI. The response handler branches on the
 * result code: on success it raises a module event and notifies the listener, for two code errors
 * it offers a retry, and otherwise it shows a plain dialog. The point maps should be supplied
 * through the set methods before a point redemption, because they provide the titles shown in the
 * picker and the dialog.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivityRedeemHelper {

    /**
     * onStartLoad fires just before each request is sent, onFinishLoad when the request reports
     * done, and onRedeemSuccess only for result code C01.
     */
    public interface CouponActivityRedeemListener {
        void onStartLoad();
        void onFinishLoad();
        void onRedeemSuccess(RedeemCouponActivityResponse response);
    }

    private Context mContext;
    /**
     * Set on every redeemCouponActivity call and read later by the response handler, so a second
     * call before the first response arrives changes which activity the event and the retry use.
     */
    private CouponActivityData mCouponActivityListData;
    /**
     * Titles for conditions of point type 0, keyed by point id; mExternalPointInfoMap serves type
     * 1. Both only grow, because the set methods merge with putAll.
     */
    private Map<Integer, PointInformationResponseBean> mPointInfoMap = new HashMap<>();
    private Map<Integer, PointInformationResponseBean> mExternalPointInfoMap = new HashMap<>();

    private CouponActivityRedeemListener mRedeemListener;

    public CouponActivityRedeemHelper(Context context) {
        mContext = context;
    }

    /**
     * Signals onStartLoad before sending; every request is observed through the same callback
     * field, so all responses from this helper go through one handler.
     */
    private void performRedeemCouponActivityRequest(RedeemCouponActivityBody.Params params) {
        RedeemCouponActivityBody redeemCouponActivityBody = new RedeemCouponActivityBody(params);
        if (mRedeemListener != null) {
            mRedeemListener.onStartLoad();
        }
        CouponActivityAPI.getInstance().redeemCouponActivity(redeemCouponActivityBody, new RequestObserver<>(mContext, mRedeemCouponActivityRequestListener));
    }

    /**
     * Reads mCouponActivityListData and mRedeemListener when the response arrives, not when the
     * request is sent.
     */
    private RequestCallback mRedeemCouponActivityRequestListener = new RequestCallback<RedeemCouponActivityResponse>() {
        @Override
        public void onRequestDone(String domain) {
            if (mRedeemListener != null) {
                mRedeemListener.onFinishLoad();
            }
        }

        @Override
        public void onRequestFailure(boolean isNetwork, String code, String errorMessage) {
            // Failures only show a dialog; the redeem listener has no failure method and learns of
            // the end only through onFinishLoad.
            Utility.showRequestFailureDialog(mContext, isNetwork, errorMessage);
        }

        @Override
        public void onRequestSuccess(RedeemCouponActivityResponse redeemCouponActivityResponse) {
            switch (redeemCouponActivityResponse.getRc()) {
                // C01 is the only code treated as success.
                case "C01":
                    CouponActivityModuleEventHelper.getInstance().couponActivityRedeemCouponActivity(mCouponActivityListData);
                    if (mRedeemListener != null) {
                        mRedeemListener.onRedeemSuccess(redeemCouponActivityResponse);
                    }
                    break;

                // Both code errors offer a retry that restarts the whole flow for the stored
                // activity, so for a redeem_code activity the code dialog opens again instead of
                // resending the old code.
                case "COUPON_ACTIVITY_REDEEM_CODE_USED":
                case "COUPON_ACTIVITY_REDEEM_CODE_ERROR":
                    Utility.showTwoButtonCommonDialog(mContext, redeemCouponActivityResponse.getRm(),
                            mContext.getString(AppManager.getInstance().getStringId("couponactivityredeem_retry")),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mCouponActivityListData != null) {
                                        redeemCouponActivity(mCouponActivityListData);
                                    }
                                }
                            });
                    break;

                // Any other code, including an unknown one, shows the server message with a single
                // button that has no click action.
                default:
                    Utility.showCommonDialog(mContext, redeemCouponActivityResponse.getRm(),
                            mContext.getString(AppManager.getInstance().getStringId("couponactivityredeem_errorok")), null);
                    break;
            }
        }
    };

    /**
     * Stores listData first, because the response handler and the retry read it later; listData
     * must be non-null, and a redeem type other than the three handled cases does nothing.
     */
    public void redeemCouponActivity(CouponActivityData listData) {
        mCouponActivityListData = listData;
        // One params object per call, captured by the dialog callbacks below, so each confirmation
        // sends the activity id set here plus the field its own branch adds.
        final RedeemCouponActivityBody.Params params = new RedeemCouponActivityBody.Params();
        params.setCoupon_activity_id(mCouponActivityListData.getActivityId());
        switch (mCouponActivityListData.getActivityRedeemType()) {
            case "redeem_code":
                Utility.showEditTextCommonDialog(mContext,
                        mContext.getString(AppManager.getInstance().getStringId("couponactivityredeem_redeemcodetitle")),
                        new Utility.EditTextCommonDialogClickListener() {
                            // Cancelling the code dialog sends nothing.
                            @Override
                            public void onNegativeCLick() {

                            }

                            @Override
                            public void onPositiveClick(String inputText) {
                                // The text is sent exactly as entered.
                                params.setRedeem_code(inputText);
                                performRedeemCouponActivityRequest(params);
                            }
                        }
                );
                break;

            case "free":
                Utility.showTwoButtonCommonDialog(mContext,
                        mContext.getString(
                                AppManager.getInstance().getStringId("couponactivityredeem_freemsg"),
                                mCouponActivityListData.getActivityTitle()),
                        mContext.getString(AppManager.getInstance().getStringId("g_ok")),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                performRedeemCouponActivityRequest(params);
                            }
                        });
                break;

            case "point":
                // Own and external conditions are counted together: zero does nothing, one skips
                // the picker, and more than one shows it. Example: one own condition plus one
                // external condition gives 2, so the picker lists both.
                if (mCouponActivityListData.getPointCondition().size()
                        + mCouponActivityListData.getExternalPointCondition().size() > 0) {
                    if (mCouponActivityListData.getPointCondition().size()
                            + mCouponActivityListData.getExternalPointCondition().size() > 1) {
                        // Own conditions come first with type 0, then external ones with type 1,
                        // so a picker position maps straight to an index in this list.
                        List<RedeemPointConditionData> conditionList = new ArrayList<>();
                        conditionList
                                .addAll(
                                        Stream.of(mCouponActivityListData.getPointCondition())
                                                .map(new Function<PointConditionBean, RedeemPointConditionData>() {
                                                    @Override
                                                    public RedeemPointConditionData apply(PointConditionBean pointConditionBean) {
                                                        RedeemPointConditionData redeemPointConditionData =
                                                                new RedeemPointConditionData(pointConditionBean, 0);
                                                        return redeemPointConditionData;
                                                    }
                                                }).toList());
                        conditionList
                                .addAll(
                                        Stream.of(mCouponActivityListData.getExternalPointCondition())
                                                .map(new Function<PointConditionBean, RedeemPointConditionData>() {
                                                    @Override
                                                    public RedeemPointConditionData apply(PointConditionBean pointConditionBean) {
                                                        RedeemPointConditionData redeemPointConditionData =
                                                                new RedeemPointConditionData(pointConditionBean, 1);
                                                        return redeemPointConditionData;
                                                    }
                                                }).toList());

                        OnOptionsSelectListener pointSelectedListener = new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(final int firstPosition, int secondPosition, int thirdPosition, View view) {
                                // firstPosition indexes conditionList because the picker items
                                // were built from it in the same order.
                                RedeemPointConditionData selectedPointCondition = conditionList.get(firstPosition);
                                showPointRedeemDialog(mCouponActivityListData, selectedPointCondition, params);
                            }
                        };

                        showPointPicker(conditionList, pointSelectedListener);

                    } else {
                        RedeemPointConditionData selectedPointCondition;
                        // With exactly one condition in total, the own list is checked first; if
                        // it is empty, the single entry must be the external one.
                        if (!mCouponActivityListData.getPointCondition().isEmpty()) {
                            selectedPointCondition = new RedeemPointConditionData(mCouponActivityListData.getPointCondition().get(0), 0);
                        } else {
                            selectedPointCondition = new RedeemPointConditionData(mCouponActivityListData.getExternalPointCondition().get(0), 1);
                        }

                        showPointRedeemDialog(mCouponActivityListData, selectedPointCondition, params);
                    }
                }

                break;

            default:
                break;
        }

    }

    /**
     * Looks up the title in the map that matches the condition's type, and an id with no entry
     * gives an empty name in the message. On confirm, only one of point_id or external_point_id is
     * set; for example, a type 1 condition with id 7 reads mExternalPointInfoMap.get(7) and sets
     * external_point_id to 7.
     */
    private void showPointRedeemDialog(CouponActivityData listData, RedeemPointConditionData selectedPointCondition, RedeemCouponActivityBody.Params params) {
        int pointId = selectedPointCondition.getPointId();
        Map<Integer, PointInformationResponseBean> selectedPointMap = selectedPointCondition.getPointType() == 0 ? mPointInfoMap : mExternalPointInfoMap;
        PointInformationResponseBean selectedPointInfo = selectedPointMap.get(pointId);
        String pointName = selectedPointInfo != null ? selectedPointInfo.getTitle() : "";
        Utility.showTwoButtonCommonDialog(mContext,
                mContext.getString(
                        AppManager.getInstance().getStringId("couponactivityredeem_pointmsg"),
                        pointName,
                        selectedPointCondition.getAmount(),
                        listData.getActivityTitle()),
                mContext.getString(AppManager.getInstance().getStringId("g_ok")),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedPointCondition.getPointType() == 0) {
                            params.setPoint_id(pointId);
                        } else {
                            params.setExternal_point_id(pointId);
                        }
                        performRedeemCouponActivityRequest(params);
                    }
                });
    }

    /**
     * Builds one option label per condition from its point title and amount. A condition with no
     * point info gets an empty title.
     */
    private void showPointPicker(List<RedeemPointConditionData> conditionList, OnOptionsSelectListener pointSelectedListener) {
        List<String> items = new ArrayList<>();
        Stream.of(conditionList)
                .forEach(new Consumer<RedeemPointConditionData>() {
                    @Override
                    public void accept(RedeemPointConditionData redeemPointConditionData) {
                        PointInformationResponseBean pointInformationResponseBean = redeemPointConditionData.getPointType() == 0 ?
                                mPointInfoMap.get(redeemPointConditionData.getPointId()) :
                                mExternalPointInfoMap.get(redeemPointConditionData.getPointId());
                        items.add(
                                mContext.getString(
                                        AppManager.getInstance().getStringId("couponactivityredeem_pointoption"),
                                        pointInformationResponseBean != null ? pointInformationResponseBean.getTitle() : "",
                                        redeemPointConditionData.getAmount()));
                    }
                });

        // The picker reports the chosen row to pointSelectedListener, which looks it up in
        // conditionList, so items must keep that list's order.
        OptionsPickerView<String> basePickerView = Utility.getBasePickerView(mContext, mContext.getString(
                AppManager.getInstance().getStringId("couponactivityredeem_redeempointtitle")),
                pointSelectedListener);
        basePickerView.setPicker(items);
        basePickerView.show();
    }

    /**
     * Merges into the existing map, overwriting entries with the same id and keeping the others; a
     * null argument makes putAll throw.
     */
    public void setPointInfoMap(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        mPointInfoMap.putAll(pointInfoMap);
    }

    /**
     * Follows the same merge rule, for the map used by type 1 conditions.
     */
    public void setExternalPointInfoMap(Map<Integer, PointInformationResponseBean> externalPointInfoMap) {
        mExternalPointInfoMap.putAll(externalPointInfoMap);
    }

    /**
     * May stay null; every listener call in this class is guarded.
     */
    public void setRedeemListener(CouponActivityRedeemListener redeemListener) {
        mRedeemListener = redeemListener;
    }
}
