package com.ixvovo.mmrmpointactivity.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import app.format.NumberDateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One point activity as the list, the detail and the redeem flow show it: the activity's own
 * fields, its brand's title and image, and the server time of the page it came with (for the
 * countdown). Status is "unopened" before the start, "opening" while it runs and "closed" after.
 */
public class PointActivityData {
    private final PointActivityInformationBean originalData;
    private String brandTitle = "";
    private String brandImageUrl = "";
    private String systemDatetime = "";

    public PointActivityData(PointActivityInformationBean bean) {
        this.originalData = bean;
    }

    public PointActivityInformationBean getOriginalData() {
        return originalData;
    }

    public int getActivityId() {
        return originalData.getPoint_activity_id();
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

    public String getActivityContent() {
        return originalData.getContent();
    }

    public List<KeyValueBean> getMeta() {
        return originalData.getMeta();
    }

    public List<ObtainPointBean> getActivityObtainPointList() {
        return originalData.getObtain_points();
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

    /**
     * The redeem period as one key-value row, both ends in the list's date format.
     */
    public List<KeyValueBean> getDurationKeyValue(Context context) {
        SimpleDateFormat displayFormat = new SimpleDateFormat(context.getString(AppManager.getInstance().getStringId("pointactivity_datetimeformat")));
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(context.getString(AppManager.getInstance().getStringId("pointactivitylist_redeemdurationkey")));
        duration.setValue(context.getString(AppManager.getInstance().getStringId("pointactivitylist_redeemdurationvalue"),
                Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), displayFormat),
                Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), displayFormat)));
        List<KeyValueBean> list = new ArrayList<>();
        list.add(duration);
        return list;
    }

    /**
     * The redeem type as the footer shows it.
     */
    public String getListItemFooterText(Context context) {
        switch (getActivityRedeemType()) {
            case "free":
                return context.getString(AppManager.getInstance().getStringId("pointactivitylist_free"));
            case "redeem_code":
                return context.getString(AppManager.getInstance().getStringId("pointactivitylist_redeemcode"));
            default:
                return "";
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
                return context.getString(AppManager.getInstance().getStringId("pointactivitylist_unopened"));
            case "closed":
                return context.getString(AppManager.getInstance().getStringId("pointactivitylist_closed"));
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
        return left > 0 && left <= AppManager.getInstance().getLocalConfigHelper().getPointActivityCountdownLimit() * 1000L;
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
