/*
 * Hands back the requested missions, never null.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of mission/mission_information.
 */
public class MissionInformationResponse extends BaseResponse<MissionInformationResponse.Results> {

    @Override
    public List<MissionInformationBean> getData() {
        return results != null && results.mission_information != null ? results.mission_information : new ArrayList<>();
    }

    /**
     * True both when the list was missing and when it was empty, since getData falls back to an
     * empty list.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<MissionInformationBean> mission_information;
    }
}
