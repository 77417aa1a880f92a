package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Answers one information bean.
 */
public interface SingleInformationDataCallback<T> {
    void onDataLoad(T data);
}
