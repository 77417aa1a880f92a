package com.ixvovo.mmrmpointactivity.model.backend;

/**
 * One redeem type of the point activities ("free" or "redeem_code").
 */
public class BriefPointActivityTypeBean {
    private String redeem_type;

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }
}
