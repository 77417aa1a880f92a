package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;

import e.a.a.a.b.e.d_2;

import java.util.List;

public interface BasePointActivityInfoProvider extends d_2 {
    void getPointActivityInformation(List<Integer> activityIdList, PointActivityInfoDataCallback dataCallback);
    /**
     * Takes only the display redeem type, unlike BaseCouponActivityInfoProvider.getRedeemTypeName.
     */
    String getRedeemTypeName(String displayRedeemType);
}
