/*
 * Unwraps the brand/brand_information answer to its list of brand beans, returning a new empty
 * list when either results or brand_information is missing, so getData never returns null.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of brand/brand_information.
 */
public class BrandInformationResponse extends BaseResponse<BrandInformationResponse.Results> {

    @Override
    public List<BrandInformationBean> getData() {
        return results != null && results.brand_information != null ? results.brand_information : new ArrayList<>();
    }

    public static class Results {
        private List<BrandInformationBean> brand_information;
    }
}
