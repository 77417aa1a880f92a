/*
 * Builds the request for the member's progress in the given mission ids, attaching the stored
 * member access token.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of mission/my_mission_information: the member's progress in the given missions.
 */
public class MyMissionInformationBody extends BaseParameterBody<MyMissionInformationBody.Params> {

    public MyMissionInformationBody(Params params) {
        setRequestParameter(params);
        // Reads the token once, at construction, so the body keeps whatever token was stored at
        // that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private List<Integer> mission_ids;

        public Params(List<Integer> missionIds) {
            this.mission_ids = missionIds;
        }
    }
}
