/*
 * Wraps the task-history answer so callers do not get null. getData substitutes an empty Results
 * when none arrived, and its getters substitute an empty list and empty date text in turn. The
 * progress amount arrives as text and becomes a whole number only on demand.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of mission/my_task_history: the member's completions of one task, and the amount
 * accumulated towards it.
 */
public class MyTaskHistoryResponse extends BaseResponse<MyTaskHistoryResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public static class Results {
        private int task_id;
        private String progress_amount;
        private List<MyTaskHistoryBean> my_task_history;

        public List<MyTaskHistoryBean> getMy_task_history() {
            return my_task_history == null ? new ArrayList<>() : my_task_history;
        }

        public int getProgressAmountNumeric() {
            try {
                // BigDecimal accepts decimal text such as "12.75", and intValue drops the
                // fraction, giving 12. Null or non-numeric text throws, and the catch turns that
                // into 0.
                return new BigDecimal(progress_amount).intValue();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static class MyTaskHistoryBean {
        private String complete_datetime;

        public String getComplete_datetime() {
            return complete_datetime == null ? "" : complete_datetime;
        }
    }
}
