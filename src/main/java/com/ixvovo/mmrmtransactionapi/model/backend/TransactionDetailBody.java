/*
 * Packs the transaction_id parameter and the member's access token into the base request body.
 * Build Params first, then pass it to the constructor.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of transaction/transaction_detail: the member's transaction asked for.
 */
public class TransactionDetailBody extends BaseParameterBody<TransactionDetailBody.Params> {

    public TransactionDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {

        /**
         * Stays 0 unless setTransaction_id is called.
         */
        private int transaction_id;

        public void setTransaction_id(int transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
