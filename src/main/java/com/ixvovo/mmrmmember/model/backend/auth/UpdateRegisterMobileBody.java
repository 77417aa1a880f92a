package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/update_register_mobile: the new mobile of a registration that is still
 * waiting for its SMS code, sent with that registration's temporary token.
 */
public class UpdateRegisterMobileBody extends BaseParameterBody<UpdateRegisterMobileBody.Params> {

    public UpdateRegisterMobileBody(Params params, String tempAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(tempAccessToken);
    }

    public static class Params {
        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
