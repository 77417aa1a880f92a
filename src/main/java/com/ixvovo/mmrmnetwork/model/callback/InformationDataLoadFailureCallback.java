package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Told when information could not be loaded.
 */
public interface InformationDataLoadFailureCallback {
    /**
     * @param isCanReload  true for a server answer, false for a failure before one
     * @param responseCode the server's rc, or the HTTP status
     * @param message      the message to show
     */
    void onLoadFailure(boolean isCanReload, String responseCode, String message);
}
