package com.ixvovo.mmrmbase.model;

/**
 * The envelope of a relay service answer: response code, message and, for debug builds, the
 * message's details. rc "C01" is success.
 */
public class BaseRelayResponse {
    private String rc;
    private String rm;
    private String rmDetail;

    public String getRc() {
        return rc == null ? "" : rc;
    }

    public String getRm() {
        return rm == null ? "" : rm;
    }

    public String getRmDetail() {
        return rmDetail == null ? "" : rmDetail;
    }
}
