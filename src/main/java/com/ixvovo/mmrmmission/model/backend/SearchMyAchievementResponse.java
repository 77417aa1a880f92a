/*
 * Exposes one page of achievements and the offset of the following page. It returns a fresh empty
 * list when the results or their list are absent, and 0 for the offset when the results are
 * absent.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of mission/my_achievement: one page of the member's achievements.
 */
public class SearchMyAchievementResponse extends BaseResponse<SearchMyAchievementResponse.Results> {

    @Override
    public List<MyAchievementBean> getData() {
        return results != null && results.my_achievement != null ? results.my_achievement : new ArrayList<>();
    }

    public int getNext() {
        return results != null ? results.next : 0;
    }

    public static class Results {
        private List<MyAchievementBean> my_achievement;
        private int next;
    }
}
