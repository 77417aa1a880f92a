package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/search_my_mission: one page of the ids of the missions the member has joined.
 */
public class SearchMyMissionBody extends BaseParameterBody<SearchMyMissionBody.Params> {

    public SearchMyMissionBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int offset;
        private Boolean joined;

        public Params(int offset) {
            this.offset = offset;
        }

        /**
         * joined true lists only the missions the member has made progress in.
         */
        public Params(int offset, boolean joined) {
            this.offset = offset;
            this.joined = joined;
        }
    }
}
