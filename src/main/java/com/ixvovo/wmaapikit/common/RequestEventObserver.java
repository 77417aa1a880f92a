package com.ixvovo.wmaapikit.common;

import request.event.RequestInfo;
import request.event.ResponseInfo;

/**
 * Told of each request and its response by BaseApiClient, on the OkHttp call thread.
 */
public interface RequestEventObserver {
    void onRequestEvent(RequestInfo requestInfo, ResponseInfo responseInfo);
}
