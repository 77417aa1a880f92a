/*
 * Unwraps the point information list from the results and gives a new empty list when results or
 * the list is absent, so an answer without points reads as no points.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of point/point_information.
 */
public class PointInformationResponse extends BaseResponse<PointInformationResponse.Results> {

    @Override
    public List<PointInformationResponseBean> getData() {
        return results != null && results.point_information != null ? results.point_information : new ArrayList<>();
    }

    public static class Results {
        private List<PointInformationResponseBean> point_information;
    }
}
