package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon_activity/brief_coupon_activity_type: it asks for every redeem type
 * that the running coupon activities use, so it carries no parameters.
 */
public class BriefCouponActivityBody extends BaseParameterBody<BriefCouponActivityBody.Params> {

    public BriefCouponActivityBody() {
        setRequestParameter(new Params());
    }

    public static class Params {
    }
}
