package com.ixvovo.mmrmbase.model.local;

/**
 * A message a view model asks its screen to show in a dialog. Unless showResponseMessage is set,
 * the screen shows its general network error text instead of the message.
 */
public class AlertMessage {
    private boolean showResponseMessage;
    private String message;

    public AlertMessage(boolean showResponseMessage, String message) {
        this.showResponseMessage = showResponseMessage;
        this.message = message;
    }

    public boolean isShowResponseMessage() {
        return showResponseMessage;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
