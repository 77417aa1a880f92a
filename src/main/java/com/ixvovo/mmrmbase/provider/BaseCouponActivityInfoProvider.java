/*
 * ARouter service contract for coupon activity information. It loads activities by id through a
 * callback and builds a redeem type name.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;
import java.util.Map;

public interface BaseCouponActivityInfoProvider extends IProvider {
    void getCouponActivityInformation(List<Integer> activityIdList, CouponActivityInfoDataCallback dataCallback);

    /**
     * Builds the name from the display redeem type and point conditions. It uses the supplied maps
     * of localized point information keyed by integer id, one for current points and one for
     * expired points.
     */
    String getRedeemTypeName(String displayRedeemType, List<RedeemPointConditionData> displayPointList, Map<Integer, PointInformationResponseBean> localizedPointInfoMap, Map<Integer, PointInformationResponseBean> localizedExpiredPointInfoMap);
}
