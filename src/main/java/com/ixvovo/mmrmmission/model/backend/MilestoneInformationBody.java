/*
 * Wraps a single milestone id into the request parameters.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/milestone_information: one milestone.
 */
public class MilestoneInformationBody extends BaseParameterBody<MilestoneInformationBody.Params> {

    /**
     * Sets no member access token, unlike the my_ request bodies of the module.
     */
    public MilestoneInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int milestone_id;

        public Params(int milestoneId) {
            this.milestone_id = milestoneId;
        }
    }
}
