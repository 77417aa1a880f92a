/*
 * ARouter service contract for point activities. It loads activities by id through a callback and
 * gives a redeem type name.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface BasePointActivityInfoProvider extends IProvider {
    void getPointActivityInformation(List<Integer> activityIdList, PointActivityInfoDataCallback dataCallback);
    /**
     * Unlike the coupon provider's version, this one needs only the display redeem type.
     */
    String getRedeemTypeName(String displayRedeemType);
}
