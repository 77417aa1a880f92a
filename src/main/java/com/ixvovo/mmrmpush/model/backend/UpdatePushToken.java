package com.ixvovo.mmrmpush.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of push/update_push_token: registers ("register") or removes ("deregister") this
 * device's push token, for the member whose access token is given, else for the device alone.
 */
public class UpdatePushToken extends BaseParameterBody<UpdatePushToken.Params> {

    public UpdatePushToken(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String type;
        private String push_token;
        private String member_access_token;

        public void setType(String type) {
            this.type = type;
        }

        public void setPush_token(String push_token) {
            this.push_token = push_token;
        }

        public void setMember_access_token(String member_access_token) {
            this.member_access_token = member_access_token;
        }
    }
}
