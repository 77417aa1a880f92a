/*
 * Hands back the member's progress per mission, never null.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of mission/my_mission_information: the member's progress per mission.
 */
public class MyMissionInformationResponse extends BaseResponse<MyMissionInformationResponse.Results> {

    @Override
    public List<MyMissionInformationBean> getData() {
        return results != null && results.my_mission_information != null ? results.my_mission_information : new ArrayList<>();
    }

    /**
     * True for a missing list as well as an empty one.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<MyMissionInformationBean> my_mission_information;
    }
}
