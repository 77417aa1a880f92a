package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/app_complete: a third-party app, known by its client id and secret, reports a task of a mission as done by the member.
 */
public class AppCompleteBody extends BaseParameterBody<AppCompleteBody.Params> {

    public AppCompleteBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String client_id;
        private String client_secret;
        private Integer mission_id;
        private Integer task_id;

        public Params(String clientId, String clientSecret, Integer missionId, Integer taskId) {
            this.client_id = clientId;
            this.client_secret = clientSecret;
            this.mission_id = missionId;
            this.task_id = taskId;
        }
    }
}
