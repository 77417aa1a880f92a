package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of point_activity/point_activity_information: the activity ids, and whether the
 * full information (content and meta) is wanted.
 */
public class PointActivityInformationBody extends BaseParameterBody<PointActivityInformationBody.Params> {

    public PointActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> point_activity_ids;
        private boolean full_info;

        public void setPoint_activity_ids(List<Integer> point_activity_ids) {
            this.point_activity_ids = point_activity_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
