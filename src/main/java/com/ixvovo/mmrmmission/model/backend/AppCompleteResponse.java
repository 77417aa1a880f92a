/*
 * Hands back the completion recorded by mission/app_complete from the response results.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of mission/app_complete: the completion that was recorded.
 */
public class AppCompleteResponse extends BaseResponse<AppCompleteResponse.Results> {

    @Override
    public MissionTransactionInformationBean getData() {
        // Returns a newly built empty MissionTransactionInformationBean when results or its field
        // is null. Callers never get null, but they must tell an empty bean from a real one
        // themselves.
        return results != null && results.mission_transaction_information != null ? results.mission_transaction_information : new MissionTransactionInformationBean();
    }

    public static class Results {
        private MissionTransactionInformationBean mission_transaction_information;
    }
}
