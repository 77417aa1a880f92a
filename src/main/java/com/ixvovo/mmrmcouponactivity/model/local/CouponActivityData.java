package com.ixvovo.mmrmcouponactivity.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import app.format.NumberDateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One coupon activity as the list, the detail and the redeem flow show it: the activity's own
 * fields, its brand's title and image, and the server time of the page it came with (for the
 * countdown). Status is "unopened" before the start, "opening" while it runs and "closed" after.
 */
public class CouponActivityData {
    private final int activityId;
    private final CouponActivityInformationBean originalData;
    private String brandTitle = "";
    private String brandImageUrl = "";
    private String systemDatetime = "";
    private String activityContent = "";
    private List<Integer> activityCouponIdList = new ArrayList<>();
    private List<Integer> activityVoucherIdList = new ArrayList<>();

    public CouponActivityData(int activityId, CouponActivityInformationBean bean) {
        this.activityId = activityId;
        this.originalData = bean;
    }

    public int getActivityId() {
        return activityId;
    }

    public CouponActivityInformationBean getOriginalData() {
        return originalData;
    }

    public int getBrandId() {
        return originalData.getBrand_id();
    }

    public String getActivityTitle() {
        return originalData.getTitle();
    }

    public String getActivityImageUrl() {
        return originalData.getFeature_image().getUrl();
    }

    public String getActivityStatus() {
        return originalData.getStatus();
    }

    public String getActivityRedeemType() {
        return originalData.getRedeem_type();
    }

    public String getActivityStartDatetime() {
        return originalData.getStart_datetime();
    }

    public String getActivityEndDatetime() {
        return originalData.getEnd_datetime();
    }

    public List<KeyValueBean> getMeta() {
        return originalData.getMeta();
    }

    public List<PointConditionBean> getPointCondition() {
        return originalData.getPoint_condition();
    }

    public List<PointConditionBean> getExternalPointCondition() {
        return originalData.getExternal_point_condition();
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle == null ? "" : brandTitle;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl == null ? "" : brandImageUrl;
    }

    public void setSystemDatetime(String systemDatetime) {
        this.systemDatetime = systemDatetime == null ? "" : systemDatetime;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent == null ? "" : activityContent;
    }

    public List<Integer> getActivityCouponIdList() {
        return activityCouponIdList;
    }

    public void setActivityCouponIdList(List<Integer> activityCouponIdList) {
        this.activityCouponIdList = activityCouponIdList;
    }

    public List<Integer> getActivityVoucherIdList() {
        return activityVoucherIdList;
    }

    public void setActivityVoucherIdList(List<Integer> activityVoucherIdList) {
        this.activityVoucherIdList = activityVoucherIdList;
    }

    /**
     * The redeem period as one key-value row, both ends in the list's date format.
     */
    public List<KeyValueBean> getDurationKeyValue(Context context) {
        SimpleDateFormat displayFormat = new SimpleDateFormat(context.getString(AppManager.getInstance().getStringId("couponactivity_datetimeformat")));
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(context.getString(AppManager.getInstance().getStringId("couponactivitylist_redeemdurationkey")));
        duration.setValue(context.getString(AppManager.getInstance().getStringId("couponactivitylist_redeemdurationvalue"),
                Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), displayFormat),
                Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), displayFormat)));
        List<KeyValueBean> list = new ArrayList<>();
        list.add(duration);
        return list;
    }

    /**
     * The redeem type as the footer shows it: free, redeem code, or each point condition (own
     * points from the first map, external points from the second) with its amount. Conditions
     * whose point is not loaded yet are left out.
     */
    public String getFooterText(Context context, Map<Integer, PointInformationResponseBean> pointMap,
                                Map<Integer, PointInformationResponseBean> externalPointMap) {
        switch (getActivityRedeemType()) {
            case "free":
                return context.getString(AppManager.getInstance().getStringId("couponactivitylist_free"));
            case "redeem_code":
                return context.getString(AppManager.getInstance().getStringId("couponactivitylist_redeemcode"));
            case "point":
                List<String> texts = new ArrayList<>();
                for (PointConditionBean condition : getPointCondition()) {
                    addPointText(context, texts, pointMap.get(condition.getPoint_id()), condition);
                }
                for (PointConditionBean condition : getExternalPointCondition()) {
                    addPointText(context, texts, externalPointMap.get(condition.getPoint_id()), condition);
                }
                return TextUtils.join(" / ", texts);
            default:
                return "";
        }
    }

    private static void addPointText(Context context, List<String> texts, PointInformationResponseBean point, PointConditionBean condition) {
        if (point != null) {
            texts.add(context.getString(AppManager.getInstance().getStringId("couponactivitylist_footerpoint"), point.getTitle(), condition.getAmount()));
        }
    }

    /**
     * Activities that can't be redeemed now get a mask over their image.
     */
    public boolean isNeedTicketImageMask() {
        return !TextUtils.equals(getActivityStatus(), "opening");
    }

    public String getStatusName(Context context) {
        switch (getActivityStatus()) {
            case "unopened":
                return context.getString(AppManager.getInstance().getStringId("couponactivitylist_unopened"));
            case "closed":
                return context.getString(AppManager.getInstance().getStringId("couponactivitylist_closed"));
            default:
                return "";
        }
    }

    /**
     * A countdown runs to the next change of status (the start of an unopened activity, the end of
     * a running one) once that moment is within the configured countdown limit.
     */
    public boolean isNeedCountdownTimer(Context context) {
        long left = getCountdownTimerSecond(context);
        return left > 0 && left <= AppManager.getInstance().getLocalConfigHelper().getCouponActivityCountdownLimit() * 1000L;
    }

    /**
     * The time to the next change of status, in milliseconds (the unit the list's CountDownTimer
     * counts in), measured from the server time of the page; 0 when there is none.
     */
    public long getCountdownTimerSecond(Context context) {
        String target;
        switch (getActivityStatus()) {
            case "unopened":
                target = getActivityStartDatetime();
                break;
            case "opening":
                target = getActivityEndDatetime();
                break;
            default:
                return 0;
        }
        SimpleDateFormat format = NumberDateFormats.createDateFormat(context);
        try {
            Date end = format.parse(target);
            Date now = TextUtils.isEmpty(systemDatetime) ? new Date() : format.parse(systemDatetime);
            return end == null || now == null ? 0 : Math.max(0, end.getTime() - now.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
