/*
 * Drives one redemption from prompt to answer. redeemPointActivity stores the activity, puts its
 * id into a Params, and opens a dialog chosen by redeem type. Confirming that dialog calls
 * performRedeemPointActivityRequest, which reports onStartLoad and sends the body through
 * PointActivityAPI. The shared mRedeemRequestListener then reports onFinishLoad when the request
 * is done and onRedeemSuccess on success, while a failure shows a dialog. setRedeemListener must
 * be called before a request starts, or the load and success events are skipped.
 */
package com.ixvovo.mmrmpointactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

/**
 * Runs the redeem flow for one point activity: a confirmation for the "free" type, the code
 * dialog for "redeem_code", then the request; a success goes to the listener, and a used or
 * wrong code offers a retry that asks for the code again.
 */
public class PointActivityRedeemHelper {

    /**
     * onStartLoad and onFinishLoad bracket each request. onRedeemSuccess fires only for success.
     */
    public interface PointActivityRedeemListener {
        void onStartLoad();

        void onFinishLoad();

        void onRedeemSuccess(RedeemPointActivityResponse response);
    }

    /**
     * Used for every dialog, every string lookup and the RequestObserver, so it must stay valid
     * while a request is in flight.
     */
    private Context mContext;
    private PointActivityRedeemListener mRedeemListener;
    /**
     * Set on each redeemPointActivity call and read by the retry dialog. If one helper redeems two
     * activities, a retry uses whichever came last.
     */
    private PointActivityData mActivityData;

    public PointActivityRedeemHelper(Context context) {
        mContext = context;
    }

    public void setRedeemListener(PointActivityRedeemListener redeemListener) {
        mRedeemListener = redeemListener;
    }

    /**
     * Asks for what the activity's redeem type needs and then redeems; an unknown type does
     * nothing.
     */
    public void redeemPointActivity(PointActivityData activityData) {
        mActivityData = activityData;
        // Params is final so the dialog callbacks can fill in the code and send it later. A retry
        // builds a fresh Params, so an earlier code is not carried over.
        final RedeemPointActivityBody.Params params = new RedeemPointActivityBody.Params();
        params.setPoint_activity_id(activityData.getActivityId());
        switch (activityData.getActivityRedeemType()) {
            case "redeem_code":
                Utility.showEditTextCommonDialog(mContext,
                        mContext.getString(AppManager.getInstance().getStringId("pointactivityredeem_redeemcodetitle")),
                        new Utility.EditTextCommonDialogClickListener() {
                            // Cancelling the code dialog sends nothing.
                            @Override
                            public void onNegativeCLick() {
                            }

                            @Override
                            public void onPositiveClick(String inputText) {
                                // The text is sent exactly as the dialog returns it.
                                params.setRedeem_code(inputText);
                                performRedeemPointActivityRequest(params);
                            }
                        });
                break;
            case "free":
                // The free type needs only a confirmation. The message formats the activity title
                // into the string resource, and OK sends the request with no redeem code.
                Utility.showTwoButtonCommonDialog(mContext,
                        mContext.getString(AppManager.getInstance().getStringId("pointactivityredeem_freemsg"), activityData.getActivityTitle()),
                        mContext.getString(AppManager.getInstance().getStringId("g_ok")),
                        view -> performRedeemPointActivityRequest(params));
                break;
            default:
                break;
        }
    }

    private void performRedeemPointActivityRequest(RedeemPointActivityBody.Params params) {
        // With no listener set, the load events are skipped but the request still goes out.
        if (mRedeemListener != null) {
            mRedeemListener.onStartLoad();
        }
        // The observer routes the result to the shared callback below. onFinishLoad comes from
        // onRequestDone, not from the success or failure branch.
        PointActivityAPI.getInstance().redeemPointActivity(new RedeemPointActivityBody(params), new RequestObserver<>(mContext, mRedeemRequestListener));
    }

    /**
     * One callback instance serves every request this helper sends.
     */
    private RequestCallback<RedeemPointActivityResponse> mRedeemRequestListener = new RequestCallback<RedeemPointActivityResponse>() {
        @Override
        public void onRequestDone(String tag) {
            if (mRedeemListener != null) {
                mRedeemListener.onFinishLoad();
            }
        }

        @Override
        public void onRequestSuccess(RedeemPointActivityResponse response) {
            if (mRedeemListener != null) {
                mRedeemListener.onRedeemSuccess(response);
            }
        }

        @Override
        public void onRequestFailure(boolean isServer, String code, String message) {
            // Only these two codes offer a retry. Its button restarts redeemPointActivity with the
            // stored activity, which for redeem_code asks for a new code.
            if ("POINT_ACTIVITY_REDEEM_CODE_USED".equals(code) || "POINT_ACTIVITY_REDEEM_CODE_ERROR".equals(code)) {
                Utility.showTwoButtonCommonDialog(mContext, message,
                        mContext.getString(AppManager.getInstance().getStringId("pointactivityredeem_retry")),
                        view -> redeemPointActivity(mActivityData));
                // Returning here keeps the plain error dialog from opening on top of the retry
                // dialog. Any other failure shows the server message with a single dismiss button.
                return;
            }
            Utility.showCommonDialog(mContext, message,
                    mContext.getString(AppManager.getInstance().getStringId("pointactivityredeem_errorok")), null);
        }
    };
}
