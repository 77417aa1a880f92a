package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer of config/brief_config: the value of each key asked for that the server holds.
 */
public class BriefConfigResponse extends BaseResponse<BriefConfigResponse.Results> {

    @Override
    public Map<String, String> getData() {
        return results != null && results.config != null ? results.config : new HashMap<>();
    }

    public static class Results {
        private Map<String, String> config;
    }
}
