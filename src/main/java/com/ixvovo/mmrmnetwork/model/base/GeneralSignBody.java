package com.ixvovo.mmrmnetwork.model.base;

/**
 * The body of every request: the signed token that Base_API.encrypt builds from a request bean.
 * Its first dot-separated segment is the Base64 payload, the second the Base64 signature.
 */
public class GeneralSignBody {

    private String sign;

    public GeneralSignBody(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
