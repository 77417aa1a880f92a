/*
 * Unwraps the task-information answer into a list of tasks. When the results or the list are
 * absent it gives a fresh empty list, so isEmpty is true both for no answer and for an answer with
 * no tasks.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of mission/task_information.
 */
public class TaskInformationResponse extends BaseResponse<TaskInformationResponse.Results> {

    @Override
    public List<TaskInformationBean> getData() {
        return results != null && results.task_information != null ? results.task_information : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<TaskInformationBean> task_information;
    }
}
