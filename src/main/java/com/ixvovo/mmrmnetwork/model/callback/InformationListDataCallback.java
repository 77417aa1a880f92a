package com.ixvovo.mmrmnetwork.model.callback;

import java.util.List;

/**
 * Answers one page of a search: the beans in the order searched, and the paging offset.
 */
public interface InformationListDataCallback<T> {
    void onDataLoad(List<T> dataList, Integer offset);
}
