package com.ixvovo.mmrmnetwork.model.callback;

import java.util.Map;

/**
 * Answers a batch of information beans, keyed by id.
 */
public interface InformationDataCallback<T> {
    void onDataLoad(Map<Integer, T> dataMap);
}
