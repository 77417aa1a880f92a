package com.ixvovo.mmrmmemberdataapi.model.backend;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/v1.2/forget_password: the mobile to send the verification SMS to.
 */
public class ForgetPasswordSMSBody extends BaseParameterBody<ForgetPasswordSMSBody.Params> {

    public ForgetPasswordSMSBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private String mobile;

        public Params(Context context, String mobile) {
            this.mobile = mobile;
        }
    }
}
