package com.ixvovo.mmrmcouponactivity.model.local;

import java.util.List;

/**
 * Reports the loading of the toolbar's point switcher: start and finish bracket the load,
 * onSuccess hands over the member's points with their names.
 */
public interface CouponActivityPointSwitchContentListener {
    void onStart();

    void onSuccess(List<PointSwitcherDataBean> data);

    void onFailure(boolean isNotFirebase, String code, String message);

    void onFinish();
}
