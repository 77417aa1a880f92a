package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One reward of the member, as listed: its title, subtitle, meta rows and status ("available",
 * "redeemed" or "refund").
 */
public class MyRewardListBean {
    private int my_reward_id;
    private String title;
    private String subtitle;
    private String status;
    private List<KeyValueBean> meta;

    public int getMy_reward_id() {
        return my_reward_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
