/*
 * Builds the member-authenticated request that checks one transaction. The transaction number goes
 * into Params, which the constructor sets as the request parameter before attaching the access
 * token read from the application context.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/transaction_check: whether a transaction counts for the member's tasks.
 */
public class TransactionCheckBody extends BaseParameterBody<TransactionCheckBody.Params> {

    public TransactionCheckBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String transaction_no;

        public Params(String transactionNo) {
            this.transaction_no = transactionNo;
        }
    }
}
