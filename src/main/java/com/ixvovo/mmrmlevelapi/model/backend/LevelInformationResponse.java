/*
 * A response whose results wrap a list of LevelInformationBean. getData unwraps that list and
 * never hands null to a caller.
 */
package com.ixvovo.mmrmlevelapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of level/level_information.
 */
public class LevelInformationResponse extends BaseResponse<LevelInformationResponse.Results> {

    @Override
    public List<LevelInformationBean> getData() {
        // Missing results, or a missing list, give a new empty list. Callers can therefore iterate
        // without a null check.
        return results != null && results.level_information != null ? results.level_information : new ArrayList<>();
    }

    public static class Results {
        private List<LevelInformationBean> level_information;
    }
}
