/*
 * Sends one mobile barcode, with the logged-in member's access token, through
 * MemberAPI.verifyMemberBarcode.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/verify_member_barcode: an e-invoice mobile barcode (carrier) to look up.
 */
public class VerifyMemberBarcodeBody extends BaseParameterBody<VerifyMemberBarcodeBody.Params> {

    public VerifyMemberBarcodeBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String barcode;

        /**
         * The barcode is stored as given, with no trimming or format check.
         */
        public Params(String barcode) {
            this.barcode = barcode;
        }
    }
}
