/*
 * Holds the coupons and points a redemption gave, and builds one localized message from their
 * titles. String ids are looked up by name through AppManager.
 */
package com.ixvovo.mmrmreward.model.backend;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.theme.AppManager;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class RewardRedeemResultBean {
    private List<ObtainCouponsBean> obtain_coupons;
    private List<ObtainPointsBean> obtain_points;

    public List<ObtainCouponsBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<ObtainPointsBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    public String getRedeemResultMessage(Context context) {
        List<String> list = new ArrayList<>();
        // Coupon titles go in first, each wrapped by the quotation template.
        list.addAll(Stream.of(getObtain_coupons()).map(obtainCouponsBean -> context.getString(AppManager.getInstance().getStringId("g_reward_a_obtain_quotation"), obtainCouponsBean.getTitle())).toList());
        // Point titles follow the coupon titles in the same list, so coupons always come first in
        // the message.
        list.addAll(Stream.of(getObtain_points()).map(obtainPointsBean -> context.getString(AppManager.getInstance().getStringId("g_reward_a_obtain_quotation"), obtainPointsBean.getTitle())).toList());
        // The quoted titles are joined with the separator string and put into the message
        // template; for coupon "A" and point "B" the inserted text is quote(A) + separator +
        // quote(B). With nothing obtained, an empty string is inserted.
        return context.getString(AppManager.getInstance().getStringId("g_reward_a_obtain_msg"), TextUtils.join(context.getString(AppManager.getInstance().getStringId("g_reward_a_obtain_seperator")), list));
    }

    public void setObtain_coupons(List<ObtainCouponsBean> list) {
        this.obtain_coupons = list;
    }

    public void setObtain_points(List<ObtainPointsBean> list) {
        this.obtain_points = list;
    }
}
