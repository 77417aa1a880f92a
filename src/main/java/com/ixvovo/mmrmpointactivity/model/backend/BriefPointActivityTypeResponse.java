/*
 * Gives the redeem types as a list and reads a missing results object or list as empty, so isEmpty
 * answers true instead of failing when the server sends no types.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of point_activity/brief_point_activity_type.
 */
public class BriefPointActivityTypeResponse extends BaseResponse<BriefPointActivityTypeResponse.Results> {

    @Override
    public List<BriefPointActivityTypeBean> getData() {
        return results != null && results.brief_point_activity_type != null ? results.brief_point_activity_type : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<BriefPointActivityTypeBean> brief_point_activity_type;
    }
}
