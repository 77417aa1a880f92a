package com.ixvovo.mmrmbase.model.local;

/**
 * The alert of a failed request, with the response code of the failure.
 */
public class RequestErrorMessage extends AlertMessage {
    private String code;

    public RequestErrorMessage(boolean showResponseMessage, String code, String message) {
        super(showResponseMessage, message);
        this.code = code;
    }

    public String getCode() {
        return code == null ? "" : code;
    }
}
