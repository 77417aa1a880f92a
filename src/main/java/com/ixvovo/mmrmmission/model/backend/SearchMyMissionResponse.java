package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of mission/search_my_mission: one page of the ids of the member's missions.
 */
public class SearchMyMissionResponse extends BaseResponse<SearchMyMissionResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    /**
     * The offset of the next page; not above the requested offset when there is none.
     */
    public Integer getNext() {
        return results != null ? results.next : 0;
    }

    public static class Results {
        private List<Integer> mission_ids;
        private int next;

        public List<Integer> getMission_ids() {
            return mission_ids == null ? new ArrayList<>() : mission_ids;
        }
    }
}
