package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of member/get_third_party_bind_information: the sources (e.g. "Facebook") bound to the
 * member.
 */
public class GetThirdPartyBindInformationResponse extends BaseResponse<List<String>> {

    @Override
    public List<String> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
