package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The redeem status of the rewards of one milestone (id).
 */
public class MyRewardRedeemInfoBean {
    private int id;
    private List<MyRewardRedeemStatusBean> my_reward_redeem_status;

    public int getId() {
        return id;
    }

    public List<MyRewardRedeemStatusBean> getMy_reward_redeem_status() {
        return my_reward_redeem_status == null ? new ArrayList<>() : my_reward_redeem_status;
    }
}
