/*
 * Unwraps the activity information list from the results and returns a new empty list when results
 * or the list is absent, so callers can loop over getData without null checks.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of point_activity/point_activity_information.
 */
public class PointActivityInformationResponse extends BaseResponse<PointActivityInformationResponse.Results> {

    @Override
    public List<PointActivityInformationBean> getData() {
        return results != null && results.point_activity_information != null ? results.point_activity_information : new ArrayList<>();
    }

    public static class Results {
        private List<PointActivityInformationBean> point_activity_information;
    }
}
