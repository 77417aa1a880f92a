/*
 * A request body for level information. The constructor stores a Params object, whose only content
 * is the list of level ids, as the request parameter of the base body.
 */
package com.ixvovo.mmrmlevelapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of level/level_information: the level ids asked for.
 */
public class LevelInformationBody extends BaseParameterBody<LevelInformationBody.Params> {

    public LevelInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private List<Integer> level_id;

        /**
         * Stores the given list reference itself; the list is not copied.
         */
        public void setLevel_id(List<Integer> level_id) {
            this.level_id = level_id;
        }
    }
}
