/*
 * Sends no parameters, only the member token, read through MemberHelper from the application
 * context when the body is constructed.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/check_payment_password: only the logged-in member's token.
 */
public class CheckPaymentPasswordBody extends BaseParameterBody<Object> {

    public CheckPaymentPasswordBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
