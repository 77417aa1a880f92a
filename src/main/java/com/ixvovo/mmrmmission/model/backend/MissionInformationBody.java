package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of mission/mission_information: the missions of the given ids, in full or brief.
 */
public class MissionInformationBody extends BaseParameterBody<MissionInformationBody.Params> {

    public MissionInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> mission_ids;
        private boolean full_info;

        public Params(List<Integer> missionIds, boolean fullInfo) {
            this.mission_ids = missionIds;
            this.full_info = fullInfo;
        }
    }
}
