/*
 * Builds the member-authenticated request for one task's history. The caller wraps a task id in
 * Params, and the constructor sets that as the request parameter, then attaches the access token
 * read from the application context.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/my_task_history: the member's completions of one task.
 */
public class MyTaskHistoryBody extends BaseParameterBody<MyTaskHistoryBody.Params> {

    public MyTaskHistoryBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int task_id;

        public Params(int taskId) {
            this.task_id = taskId;
        }
    }
}
