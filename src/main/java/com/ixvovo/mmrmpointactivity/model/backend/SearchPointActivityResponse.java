package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of point_activity/search_point_activity: one page of activity ids, the server time (for
 * the countdowns) and the offset of the next page (not above the requested offset when there is
 * none).
 */
public class SearchPointActivityResponse extends BaseResponse<SearchPointActivityResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public int getNext() {
        return getData().next;
    }

    public boolean isEmpty() {
        return getData().getPoint_activity_ids().isEmpty();
    }

    public static class Results {
        private List<Integer> point_activity_ids;
        private String system_datetime;
        private int next;

        public List<Integer> getPoint_activity_ids() {
            return point_activity_ids == null ? new ArrayList<>() : point_activity_ids;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
