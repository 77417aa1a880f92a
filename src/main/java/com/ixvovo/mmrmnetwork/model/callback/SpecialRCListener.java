package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Told of each response code other than success, with its message, before the request fails.
 */
public interface SpecialRCListener {
    void onHandleSpecialRC(String rc, String rm);
}
