package com.ixvovo.wmaformview.model;

/**
 * One failing form row, as FormAdapter.getErrorsJson lists it: the row's type and its message.
 */
public class FieldError {

    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
