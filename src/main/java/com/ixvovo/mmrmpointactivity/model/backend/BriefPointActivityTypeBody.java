package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of point_activity/brief_point_activity_type: it asks for every redeem type that
 * the running point activities use, so it carries no parameters.
 */
public class BriefPointActivityTypeBody extends BaseParameterBody<BriefPointActivityTypeBody.Params> {

    public BriefPointActivityTypeBody() {
        setRequestParameter(new Params());
    }

    public static class Params {
    }
}
