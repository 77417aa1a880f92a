package com.ixvovo.wmaapikit.common;

/**
 * A server answer whose response code is not the success code. RequestObserver reports it as a
 * server failure with this code and message.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
