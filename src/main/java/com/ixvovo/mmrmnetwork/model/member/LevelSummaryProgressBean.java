package com.ixvovo.mmrmnetwork.model.member;

/**
 * Progress towards a level on one measure (type): the amount reached, the requirement, and the
 * share reached (1 = done).
 */
public class LevelSummaryProgressBean {

    private String type;

    private String amount;

    private String requirement;

    private float progress;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getRequirement() {
        return requirement == null ? "" : requirement;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * The amount as a whole number (grouping separators allowed); 0 when it is not a number.
     */
    public int getNumericAmount() {
        return toInt(getAmount());
    }

    /**
     * The requirement as a whole number (grouping separators allowed); 0 when it is not a number.
     */
    public int getNumericRequirement() {
        return toInt(getRequirement());
    }

    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
