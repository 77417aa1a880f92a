/*
 * Groups the member's current, next and renewal level summaries. Each getter substitutes a new
 * empty bean for a missing one, whose level_id then reads 0 and whose progress list is empty.
 */
package com.ixvovo.mmrmnetwork.model.member;

/**
 * The member's level: current, next and renewal.
 */
public class LevelSummaryBean {

    private CurrentLevelSummaryBean current_level;

    private NewLevelSummaryBean next_level;

    private NewLevelSummaryBean renew_level;

    public CurrentLevelSummaryBean getCurrent_level() {
        return current_level == null ? new CurrentLevelSummaryBean() : current_level;
    }

    public NewLevelSummaryBean getNext_level() {
        return next_level == null ? new NewLevelSummaryBean() : next_level;
    }

    public NewLevelSummaryBean getRenew_level() {
        return renew_level == null ? new NewLevelSummaryBean() : renew_level;
    }
}
