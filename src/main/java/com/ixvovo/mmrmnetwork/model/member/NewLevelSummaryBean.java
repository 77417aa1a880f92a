package com.ixvovo.mmrmnetwork.model.member;

import java.util.ArrayList;
import java.util.List;

/**
 * A level the member can reach (next) or keep (renew), with the progress on each measure.
 */
public class NewLevelSummaryBean {

    private int level_id;

    private List<LevelSummaryProgressBean> progress;

    public int getLevel_id() {
        return level_id;
    }

    public List<LevelSummaryProgressBean> getProgress() {
        return progress == null ? new ArrayList<>() : progress;
    }

    /**
     * The measure with the most progress (the first of equals); an empty bean when there is none.
     */
    public LevelSummaryProgressBean getTopProgress() {
        LevelSummaryProgressBean top = null;
        for (LevelSummaryProgressBean bean : getProgress()) {
            if (top == null || bean.getProgress() > top.getProgress()) {
                top = bean;
            }
        }
        return top == null ? new LevelSummaryProgressBean() : top;
    }
}
