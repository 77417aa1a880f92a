package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of point/point_history: one page, and the offset of the next page (not above the
 * requested offset when there is none).
 */
public class PointHistoryResponse extends BaseResponse<PointHistoryResponse.Results> {

    @Override
    public List<PointHistoryBean> getData() {
        return results != null && results.point_history != null ? results.point_history : new ArrayList<>();
    }

    public int getNext() {
        return results != null ? results.next : 0;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<PointHistoryBean> point_history;

        private int next;
    }
}
