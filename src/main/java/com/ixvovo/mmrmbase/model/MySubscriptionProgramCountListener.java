package com.ixvovo.mmrmbase.model;

/**
 * Reports the lookup of how many subscription programs the member has.
 */
public interface MySubscriptionProgramCountListener {
    void onStart();

    void onDataLoad(int count);

    void onFailure(boolean isNetworkError, String errorCode, String message);

    void onFinish();
}
