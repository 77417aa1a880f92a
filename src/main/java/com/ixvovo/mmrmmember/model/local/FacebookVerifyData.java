package com.ixvovo.mmrmmember.model.local;

import java.util.HashMap;
import java.util.Map;

/**
 * The verify data of a Facebook sign-in or binding: the Facebook access token, sent as the
 * verify_data map of the request.
 */
public class FacebookVerifyData {
    private String facebookToken;

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public Map<String, Object> getVerifyDataMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", facebookToken);
        return map;
    }
}
