/*
 * Unwraps the reward/redeem answer to its result bean.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of reward/redeem: what the reward gave.
 */
public class RewardRedeemResponse extends BaseResponse<RewardRedeemResponse.Results> {

    @Override
    public RewardRedeemResultBean getData() {
        // Falls back to an empty bean, so callers get non-null data even when results or redeem is
        // missing.
        return results != null && results.redeem != null ? results.redeem : new RewardRedeemResultBean();
    }

    public static class Results {
        private RewardRedeemResultBean redeem;
    }
}
