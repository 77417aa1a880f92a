/*
 * Hands back the milestone from the response results.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of mission/milestone_information: one milestone.
 */
public class MilestoneInformationResponse extends BaseResponse<MilestoneInformationResponse.Results> {

    @Override
    public MilestoneInformationBean getData() {
        // Returns a new empty MilestoneInformationBean, with "" texts and empty lists, when
        // results or the milestone is null.
        return results != null && results.milestone_information != null ? results.milestone_information : new MilestoneInformationBean();
    }

    public static class Results {
        private MilestoneInformationBean milestone_information;
    }
}
