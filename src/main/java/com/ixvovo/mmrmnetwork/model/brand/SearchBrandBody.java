package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of brand/search_brand: all brands, no criteria.
 */
public class SearchBrandBody extends BaseParameterBody<SearchBrandBody.Params> {

    public SearchBrandBody() {
        setRequestParameter(new Params());
    }

    public static class Params {
    }
}
