/*
 * Builds the redeem request from caller-filled Params and attaches the member access token, read
 * through the application context at construction time.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of point_activity/redeem_point_activity for the signed-in member: the activity, and
 * for the "redeem_code" type the code entered.
 */
public class RedeemPointActivityBody extends BaseParameterBody<RedeemPointActivityBody.Params> {

    public RedeemPointActivityBody(Params params) {
        setRequestParameter(params);
        // The token is read once here, so a body built before sign-in or before a token change
        // keeps the token of that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int point_activity_id;
        private String redeem_code;

        public void setPoint_activity_id(int point_activity_id) {
            this.point_activity_id = point_activity_id;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }
    }
}
