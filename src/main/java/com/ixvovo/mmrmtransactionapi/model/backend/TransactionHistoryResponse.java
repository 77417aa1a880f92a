package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of transaction/transaction_history: one page, and the offset of the next page (not above
 * the requested offset when there is none).
 */
public class TransactionHistoryResponse extends BaseResponse<TransactionHistoryResponse.Results> {

    @Override
    public List<TransactionHistoryBean> getData() {
        return results != null && results.transaction_history != null ? results.transaction_history : new ArrayList<>();
    }

    public int getNext() {
        return results != null ? results.next : 0;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<TransactionHistoryBean> transaction_history;

        private int next;
    }
}
