/*
 * Unwraps the redemption result and gives an empty RedeemPointActivityBean when results or its
 * field is missing, so that bean's getters return empty lists.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of point_activity/redeem_point_activity.
 */
public class RedeemPointActivityResponse extends BaseResponse<RedeemPointActivityResponse.Results> {

    @Override
    public RedeemPointActivityBean getData() {
        return results != null && results.redeem_point_activity != null ? results.redeem_point_activity : new RedeemPointActivityBean();
    }

    public static class Results {
        private RedeemPointActivityBean redeem_point_activity;
    }
}
