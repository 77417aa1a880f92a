/*
 * Sends the point activity requests. Each public method encrypts its body with the inherited
 * encrypt(), asks the Retrofit-built PointActivityQuery for the matching call, and passes that
 * call and the caller's RequestObserver to the inherited toSubscribe. One instance serves the
 * process; resetInstance drops it so that the next getInstance() builds a fresh one, reading the
 * server URL again.
 */
package com.ixvovo.mmrmpointactivity.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;

import net.rentarex.RequestObserver;

/**
 * Process-wide singleton for the point activity endpoints. Every request body goes through
 * encrypt() before it is sent.
 */
public class PointActivityAPI extends MMRMBase_API {
    /**
     * volatile so that a thread that skips the lock in getInstance() sees a fully built instance,
     * not one whose constructor is still running.
     */
    private static volatile PointActivityAPI instance;
    private PointActivityQuery mPointActivityQuery;

    /**
     * mPointActivityQuery is built only when the server URL is non-empty at construction time, so
     * a URL must be set before the first getInstance() after a reset.
     */
    private PointActivityAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            mPointActivityQuery = retrofitBuilder().build().create(PointActivityQuery.class);
        }
    }

    public static PointActivityAPI getInstance() {
        if (instance == null) {
            synchronized (PointActivityAPI.class) {
                // Checked again under the lock because another thread may have built the instance
                // between the first check and taking the lock.
                if (instance == null) {
                    instance = new PointActivityAPI();
                }
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // Only the static reference is cleared, so callers still holding the old instance keep
        // using the query it built for the old URL.
        instance = null;
    }

    public void briefPointActivityType(BriefPointActivityTypeBody briefPointActivityTypeBody, RequestObserver requestObserver) {
        toSubscribe(mPointActivityQuery.briefPointActivityType(encrypt(briefPointActivityTypeBody)), requestObserver);
    }

    public void pointActivityInformation(PointActivityInformationBody pointActivityInformationBody, RequestObserver requestObserver) {
        toSubscribe(mPointActivityQuery.pointActivityInformation(encrypt(pointActivityInformationBody)), requestObserver);
    }

    public void redeemPointActivity(RedeemPointActivityBody redeemPointActivityBody, RequestObserver requestObserver) {
        toSubscribe(mPointActivityQuery.redeemPointActivity(encrypt(redeemPointActivityBody)), requestObserver);
    }

    public void searchPointActivity(SearchPointActivityBody searchPointActivityBody, RequestObserver requestObserver) {
        toSubscribe(mPointActivityQuery.searchPointActivity(encrypt(searchPointActivityBody)), requestObserver);
    }
}
