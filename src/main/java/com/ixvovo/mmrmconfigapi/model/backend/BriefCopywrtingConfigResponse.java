package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer of config/brief_copywriting_config: the value of each key asked for that the server holds.
 */
public class BriefCopywrtingConfigResponse extends BaseResponse<BriefCopywrtingConfigResponse.Results> {

    @Override
    public Map<String, String> getData() {
        return results != null && results.copywriting != null ? results.copywriting : new HashMap<>();
    }

    public static class Results {
        private Map<String, String> copywriting;
    }
}
