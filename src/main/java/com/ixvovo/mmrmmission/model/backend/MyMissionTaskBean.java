package com.ixvovo.mmrmmission.model.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one milestone as the member has done them: how many are complete, and the
 * progress per task.
 */
public class MyMissionTaskBean {
    private String complete_count;
    private List<MyMissionTaskProgressBean> progress;

    public int getCompleteCountNumeric() {
        try {
            return new BigDecimal(complete_count).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public List<MyMissionTaskProgressBean> getProgress() {
        return progress == null ? new ArrayList<>() : progress;
    }
}
