package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of member/get_member_card: the entries (key, code) that the member card shows as
 * barcodes and, all together, as one QR code.
 */
public class GetMemberCardResponse extends BaseResponse<GetMemberCardResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    public static class Results {
        private CodeInfo code_info;

        public CodeInfo getCode_info() {
            return code_info == null ? new CodeInfo() : code_info;
        }
    }

    public static class CodeInfo {
        private List<KeyValueBean> card_info;

        public List<KeyValueBean> getCard_info() {
            return card_info == null ? new ArrayList<>() : card_info;
        }
    }
}
