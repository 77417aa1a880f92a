package com.ixvovo.mmrmmission;

/**
 * Colour resource ids of the mission module.
 */
public final class MissionColors {
    public static final int mask_text = R.color.mask_text;
    public static final int ticket_mask_color = R.color.ticket_mask_color;

    private MissionColors() {
    }
}
