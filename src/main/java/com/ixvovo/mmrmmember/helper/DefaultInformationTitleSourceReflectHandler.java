/*
 * Resolves a list of information-bar keys into display values and reports each one through an
 * InformationDataListener. handleTitleSource keeps a private copy of the keys as a pending list,
 * maps each key to a request type, and fires each distinct request once. It then passes custom
 * keys to a hook. Summary, profile and subscription-count responses, plus chained level and point
 * name lookups, all go through returnData, which reports a key only while it is still pending and
 * then removes it. Failures are ignored, so a key whose request fails is never reported.
 */
package com.ixvovo.mmrmmember.helper;

import com.annimon.stream.Stream;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseInformationTitleSourceReflectHandler;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;
import com.ixvovo.mmrmbase.provider.BaseSubscriptionProvider;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.member.CouponSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;

import level.cache.LevelInformationCache;
import member.network.MemberApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.point.cache.PointCache;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DefaultInformationTitleSourceReflectHandler extends BaseInformationTitleSourceReflectHandler {

    // region 常數
    public static final int INFORMATION_REQUEST_TYPE_SUMMARY = 2000;
    public static final int INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME = 2002;
    public static final int INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION = 2003;
    public static final int INFORMATION_REQUEST_TYPE_CUSTOM = 3000;
    // endregion

    private List<String> mTitleSourceList = new ArrayList<>();
    /**
     * Replaced on every handleTitleSource call, together with the pending list. Results from
     * earlier requests that arrive afterwards are checked against, and reported to, the new pair.
     */
    private InformationDataListener mInformationDataListener;

    @Override
    public void handleTitleSource(Context context, List<String> titleSource, InformationDataListener
            informationDataListener) {
        // Copying the list means that removals in returnData never touch the caller's list.
        mTitleSourceList = new ArrayList<>(titleSource);
        mInformationDataListener = informationDataListener;
        checkingTitleSource(context);
    }

    protected void checkingTitleSource(Context context) {
        // For example, ["level", "point", "name", "", "promo"] maps to 2000, 2000, 2002, 0, 3000.
        // After dropping 0 and duplicates this gives [2000, 2002, 3000]. One summary request then
        // serves both level and point, 3000 matches no case in startPerformRequest, and "promo" is
        // passed once to handleCustomTitleSource.
        List<Integer> integerList = getRequestTypeList(mTitleSourceList);
        Stream.of(integerList).forEach(requestType -> this.startPerformRequest(context, requestType));
        Stream.of(mTitleSourceList).filter(titleSource -> this.getRequestType(titleSource) == INFORMATION_REQUEST_TYPE_CUSTOM).distinct().forEach(titleSource -> this.handleCustomTitleSource(context, titleSource));
    }

    protected void startPerformRequest(Context context, int requestType) {
        switch (requestType) {
            case INFORMATION_REQUEST_TYPE_SUMMARY:
                performMemberSummaryRequest(context);
                break;
            case INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME:
                performGetMemberProfileRequest(context);
                break;
            case INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION:
                getMySubscriptionProgramCount(context);
                break;
        }
    }

    /**
     * Empty here, so custom keys stay pending and are never reported unless a subclass overrides
     * this method.
     */
    protected void handleCustomTitleSource(Context context, String titleSource) {
        return;
    }

    private List<Integer> getRequestTypeList(List<String> titleSource) {

        return Stream.of(titleSource).map(title -> getRequestType(title)).filter(integer ->
                integer != 0).distinct().toList();
    }

    private void getMySubscriptionProgramCount(Context context) {
        // The provider is looked up through a router path held in a string resource. If none is
        // registered, nothing is requested and the subscription key stays pending.
        BaseSubscriptionProvider provider = (BaseSubscriptionProvider) ARouter.getInstance().build(context
                .getString(StringResourceIds.provider_subscription)).navigation();
        if (provider != null) {
            provider.getMySubscriptionProgramCount(context, new
                    MySubscriptionProgramCountListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(boolean isNetworkError, String errorCode, String message) {

                }

                @Override
                public void onDataLoad(int count) {
                    // The count is reported as its decimal string, so 3 becomes "3".
                    returnData("my_subscription_program", String.valueOf(count));
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    protected int getRequestType(String titleSource) {

        // Null or empty keys return 0 before the switch, which keeps a null string out of the
        // switch. Any non-empty key not listed below is CUSTOM.
        if (TextUtils.isEmpty(titleSource)) {
            return 0;
        }

        switch (titleSource) {
            case "level":
            case "level_enddate":
            case "point_name":
            case "point":
            case "mycoupon":
            case "levelup_status":
            case "levelup_requirement":
                return INFORMATION_REQUEST_TYPE_SUMMARY;
            case "name":
                return INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME;
            case "my_subscription_program":
                return INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION;
            default:
                return INFORMATION_REQUEST_TYPE_CUSTOM;
        }
    }

    protected void setMemberSummaryLevel(Context context, LevelSummaryBean levelSummaryBean) {
        // remaining is first computed from the next level's top progress. If the next level has
        // any progress entries, that path reports the status. Otherwise the renew level's top
        // progress is used instead.
        NewLevelSummaryBean nextLevel = levelSummaryBean.getNext_level();
        NewLevelSummaryBean renewLevel = levelSummaryBean.getRenew_level();
        String progress = levelSummaryBean.getNext_level().getTopProgress().getAmount();
        String requirement = levelSummaryBean.getNext_level().getTopProgress().getRequirement();
        String remaining = getNextLevelRemaining(progress, requirement);

        // Only the frequency, amount and single types produce a requirement text. Any other type
        // reports the status alone.
        if (!nextLevel.getProgress().isEmpty()) {
            returnData("levelup_status", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_next")));
            String type = nextLevel.getTopProgress().getType();
            if (TextUtils.equals(type, "frequency")) {
                returnData("levelup_requirement", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_frequency"), remaining));
            }
            if (TextUtils.equals(type, "amount")) {
                returnData("levelup_requirement", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_amount"), remaining));
            }
            if (TextUtils.equals(type, "single")) {
                returnData("levelup_requirement", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_single"), remaining));
            }
        } else {
            LevelSummaryProgressBean progressBean = renewLevel.getTopProgress();
            // A progress of 1 or more reports only the renewed requirement text and leaves
            // levelup_status pending. Below 1, remaining is recomputed from the renew progress.
            if (progressBean.getProgress() >= 1) {
                returnData("levelup_requirement", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_renewed")));
            } else {
                returnData("levelup_status", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_renew")));
                remaining = getNextLevelRemaining(progressBean.getAmount(), progressBean.getRequirement());
                String type = progressBean.getType();
                if (TextUtils.equals(type, "frequency")) {
                    returnData("levelup_requirement", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_frequency"), remaining));
                }
                if (TextUtils.equals(type, "amount")) {
                    returnData("levelup_requirement", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_amount"), remaining));
                }
                if (TextUtils.equals(type, "single")) {
                    returnData("levelup_requirement", context.getString(AppManager.getInstance().getStringId("g_infobar_levelup_single"), remaining));
                }
            }
        }
    }

    /**
     * Both strings are parsed with the default locale's NumberFormat and a ParsePosition, so only
     * the leading number is read and a failed parse gives null instead of an exception. Values are
     * truncated to int. Example with an English locale: current "1,200" and related "3,000" give
     * 3000 - 1200 = 1800, returned as "1,800". If current is 3,000 or more, or if either string
     * cannot be parsed, the result is "0".
     */
    protected String getNextLevelRemaining(String current, String related) {
        NumberFormat format = NumberFormat.getInstance();
        Number requirementNumber = format.parse(related, new ParsePosition(0));
        Number currentNumber = NumberFormat.getInstance().parse(current, new ParsePosition(0));
        if (requirementNumber == null || currentNumber == null) {
            return "0";
        }
        int requirement = requirementNumber.intValue();
        int currentProgress = currentNumber.intValue();
        if (requirement > currentProgress) {
            return NumberFormat.getNumberInstance().format(requirement - currentProgress);
        }
        return "0";
    }

    private void performMemberSummaryRequest(Context context) {
        MemberSummaryBody body = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        MemberApi.getInstance().requestMemberSummary(body, new RequestObserver<>(context, new
                RequestCallback<MemberSummaryResponse>() {
            @Override
            public void onRequestSuccess(MemberSummaryResponse responseBean) {
                LevelSummaryBean levelSummary = responseBean.getData().getLevel_summary();
                PointSummaryBean pointSummary = responseBean.getData().getPoint_summary();
                CouponSummaryBean couponSummary = responseBean.getData().getCoupon_summary();
                // The date pattern comes from a string resource and is used to format the current
                // level's end date.
                SimpleDateFormat levelDateFormat = new SimpleDateFormat(context.getString(AppManager.getInstance().getStringId("g_info_levelenddate")));

                // mycoupon and level_enddate are always offered to returnData, which ignores them
                // if they were not asked for. The level-up work runs only when one of its two keys
                // is still pending.
                returnData("mycoupon", String.valueOf(couponSummary.getValid_coupon_amount()));
                returnData("level_enddate", Utility.getDisplayDateFromResponse(context, levelSummary.getCurrent_level().getLevel_end_datetime(), levelDateFormat));
                if (mTitleSourceList.contains("levelup_status") ||
                        mTitleSourceList.contains("levelup_requirement")) {
                    setMemberSummaryLevel(context, responseBean.getData().getLevel_summary());
                }
                // Only the first current-point entry is used. When there is none, neither point
                // nor point_name is reported.
                if (!pointSummary.getCurrent_point().isEmpty()) {
                    CurrentPointSummaryBean currentPoint = pointSummary.getCurrent_point().get(0);
                    returnData("point", currentPoint.getAmount());
                    if (mTitleSourceList.contains("point_name")) {
                        // The point and level names need a second lookup by the id from the
                        // summary, so they arrive after the other summary values.
                        performPointInformationRequest(context, currentPoint.getPoint_id());
                    }
                }
                if (mTitleSourceList.contains("level")) {
                    int currentLevelId = levelSummary.getCurrent_level().getLevel_id();
                    performLevelInformationRequest(context, currentLevelId);
                }
            }

            // Failures and completion are ignored, which leaves the summary keys pending.
            @Override
            public void onRequestFailure(boolean isNetworkError, String errorCode, String
                    apiReturnMessage) {

            }

            @Override
            public void onRequestDone(String barcode) {

            }
        }), false);
    }

    private void performLevelInformationRequest(Context context, int levelId) {
        LevelInformationCache.getInstance().getCacheInformation(context, levelId, true, response ->
        {
            if (mTitleSourceList.contains("level")) {
                returnData("level", response.getTitle());
            }
        }, (isNetworkError, errorCode, responseMessage) -> {
        });
    }

    private void performPointInformationRequest(Context context, int pointId) {
        PointCache.getInstance().getCacheInformation(context, pointId, false, response ->
                returnData("point_name", response.getTitle()), (isNetworkError, errorCode, responseMessage) ->
                        {

                        }
        );
    }

    private void performGetMemberProfileRequest(Context context) {
        GetMemberProfileBody body = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(context));
        MemberApi.getInstance().requestMemberProfile(body, new RequestObserver<>(context, new RequestCallback<GetMemberProfileResponse>() {

            @Override
            public void onRequestSuccess(GetMemberProfileResponse response) {
                // The profile name is reported under the name key, and a failure leaves that key
                // pending.
                returnData("name", response.getData().getName());
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorCode, String apiReturnMessage) {

            }

            @Override
            public void onRequestDone(String barcode) {

            }
        }), false);
    }

    private void returnData(String title, String value) {
        // List.remove(Object) drops only the first match. A key listed twice is therefore reported
        // once per call, and one copy stays pending for any later call.
        if (mTitleSourceList.contains(title)) {
            mTitleSourceList.remove(title);
            mInformationDataListener.onDataLoad(title, value);
        }
    }

    protected List<String> getTitleSourceList() {
        // Returns the live pending list rather than a copy, so changes made by a subclass affect
        // what returnData will report.
        return mTitleSourceList;
    }

    protected InformationDataListener getInformationDataListener() {
        return mInformationDataListener;
    }
}
