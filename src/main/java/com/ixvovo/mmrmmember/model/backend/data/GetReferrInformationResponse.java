/*
 * Returns the answer's results untyped; null is passed on unchanged when none came.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/get_referr_information.
 */
public class GetReferrInformationResponse extends BaseResponse<Object> {

    @Override
    public Object getData() {
        return results;
    }
}
