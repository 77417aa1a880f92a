package com.ixvovo.wmaapikit.common;

/**
 * A failure that has been handled already; RequestObserver reports nothing for it.
 */
public class IgnoreException extends RuntimeException {

    public IgnoreException() {
        super();
    }
}
