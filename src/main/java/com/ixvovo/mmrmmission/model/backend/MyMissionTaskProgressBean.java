package com.ixvovo.mmrmmission.model.backend;

import java.math.BigDecimal;

/**
 * The member's progress in one task: how often it was completed and the amount accumulated.
 */
public class MyMissionTaskProgressBean {
    private int task_id;
    private String complete_count;
    private String progress_amount;

    public int getTask_id() {
        return task_id;
    }

    public int getCompleteCountNumeric() {
        return toInt(complete_count);
    }

    public int getProgressAmountNumeric() {
        return toInt(progress_amount);
    }

    private static int toInt(String amount) {
        try {
            return new BigDecimal(amount).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
