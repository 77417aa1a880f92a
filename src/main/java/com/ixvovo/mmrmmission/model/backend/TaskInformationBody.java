package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of mission/task_information. The query decides the filter: "task_ids" (the given ids), "task_type" (the tasks of a referral/registration type) or "third_party" (the tasks a third-party app completes).
 */
public class TaskInformationBody extends BaseParameterBody<TaskInformationBody.Params> {

    public TaskInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String query;
        private List<Integer> task_ids;
        private String task_type;
        private String third_party;
        private boolean full_info;

        public Params() {
        }

        public Params(List<Integer> taskIds, boolean fullInfo) {
            this.query = "task_ids";
            this.task_ids = taskIds;
            this.full_info = fullInfo;
        }

        public Params(String thirdParty, boolean fullInfo) {
            this.query = "third_party";
            this.third_party = thirdParty;
            this.full_info = fullInfo;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setTask_type(String taskType) {
            this.task_type = taskType;
        }

        public void setFull_info(boolean fullInfo) {
            this.full_info = fullInfo;
        }
    }
}
