/*
 * Unwraps point/point_due_to_expire to its list of expiring batches. When results or the list is
 * missing, a new empty list is returned, so callers can iterate without a null check.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of point/point_due_to_expire: the member's points by expiry time, soonest first.
 */
public class PointDueToExpireResponse extends BaseResponse<PointDueToExpireResponse.Results> {

    @Override
    public List<PointDueToExpireBean> getData() {
        return results != null && results.point_due_to_expire != null ? results.point_due_to_expire : new ArrayList<>();
    }

    public static class Results {
        private List<PointDueToExpireBean> point_due_to_expire;
    }
}
