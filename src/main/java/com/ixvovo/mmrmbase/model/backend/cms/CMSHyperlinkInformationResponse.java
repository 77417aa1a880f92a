/*
 * Gives callers a non-null list of the hyperlink query parameters. getData falls back to a new
 * empty list when results or its parameters are missing, and isEmpty relies on that, so it covers
 * a missing answer as well as an empty one.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of cms/cms_hyperlink_information: the query parameters, as key/value pairs.
 */
public class CMSHyperlinkInformationResponse extends BaseResponse<CMSHyperlinkInformationResponse.Results> {

    @Override
    public List<KeyValueBean> getData() {
        return results != null && results.parameters != null ? results.parameters : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<KeyValueBean> parameters;
    }
}
