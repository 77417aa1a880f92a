package com.ixvovo.mmrmnetwork.model.base;

/**
 * The envelope of every answer: response code, message, and the results that getData unwraps.
 * rc "C01" is success.
 */
public abstract class BaseResponse<T> {

    public static final String SUCCESS = "C01";

    protected String rc;

    protected String rm;

    protected T results;

    public String getRc() {
        return rc == null ? "" : rc;
    }

    public String getRm() {
        return rm == null ? "" : rm;
    }

    public T getResults() {
        return results;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(rc);
    }

    public abstract Object getData();
}
