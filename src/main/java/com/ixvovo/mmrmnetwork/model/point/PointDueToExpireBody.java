/*
 * Builds a point/point_due_to_expire request; the constructor puts the Params holding point_id and
 * the member access token into BaseParameterBody. A point_id that is never set stays 0, the int
 * default.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of point/point_due_to_expire: the point asked about.
 */
public class PointDueToExpireBody extends BaseParameterBody<PointDueToExpireBody.Params> {

    public PointDueToExpireBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {

        private int point_id;

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }
    }
}
