/*
 * Holds a member identity type and value. The two-argument constructor encrypts the identity with
 * EncryptHelper's AES method using the transaction context, whereas setIdentity stores the value
 * exactly as given.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

import transaction.config.TransactionConfig;

public class MemberIdentityBean {
    private String type;
    private String identity;

    public MemberIdentityBean() {

    }

    public MemberIdentityBean(@MemberIdentityTypeEnum.MemberIdentityType String type, String identity) {
        this.type = type;
        this.identity = EncryptHelper.encryptParamsAES(TransactionConfig.getContext(), identity);
    }

    /**
     * Both getters return "" instead of null.
     */
    public String getIdentity() {
        return identity == null ? "" : identity;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setType(@MemberIdentityTypeEnum.MemberIdentityType String type) {
        this.type = type;
    }
}
