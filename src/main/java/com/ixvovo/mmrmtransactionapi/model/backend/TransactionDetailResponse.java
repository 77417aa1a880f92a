/*
 * Unwraps the transaction_detail result of the response and never returns null.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of transaction/transaction_detail.
 */
public class TransactionDetailResponse extends BaseResponse<TransactionDetailResponse.Results> {

    @Override
    public TransactionDetailBean getData() {
        // With no results or no detail, a new bean is returned; its getters give "" and empty
        // lists.
        return results != null && results.transaction_detail != null ? results.transaction_detail : new TransactionDetailBean();
    }

    public static class Results {
        private TransactionDetailBean transaction_detail;
    }
}
