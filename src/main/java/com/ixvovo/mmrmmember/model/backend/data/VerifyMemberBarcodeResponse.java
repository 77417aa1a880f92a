/*
 * Unwraps the exists flag of a barcode lookup and never returns a null Results.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/verify_member_barcode: whether the mobile barcode exists.
 */
public class VerifyMemberBarcodeResponse extends BaseResponse<VerifyMemberBarcodeResponse.Results> {

    @Override
    public Results getData() {
        // Missing results become a fresh Results whose is_exist defaults to false, so the barcode
        // reads as not found.
        return results == null ? new Results() : results;
    }

    public static class Results {
        private boolean is_exist;

        public boolean isExist() {
            return is_exist;
        }
    }
}
