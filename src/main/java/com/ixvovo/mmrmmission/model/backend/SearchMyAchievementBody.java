/*
 * Builds the member-authenticated request for a page of achievements. The page offset goes into
 * Params as the request parameter, and the constructor then adds the access token read from the
 * application context.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/my_achievement: one page of the member's achievements.
 */
public class SearchMyAchievementBody extends BaseParameterBody<SearchMyAchievementBody.Params> {

    public SearchMyAchievementBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int offset;

        public Params(int offset) {
            this.offset = offset;
        }
    }
}
