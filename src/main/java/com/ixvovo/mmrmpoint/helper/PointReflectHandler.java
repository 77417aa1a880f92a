/*
 * Opens the user's point pages after a login check. For a logged-in user, a member summary request
 * runs with a progress dialog, and its current point list decides whether the listener opens one
 * point's detail or the point overview. A user who is not logged in is sent to login with the
 * my-point route as the target.
 */
package com.ixvovo.mmrmpoint.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.BasePointReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmpoint.StringResourceIds;

import java.util.List;

public class PointReflectHandler extends BasePointReflectHelper {

    @Override
    public void openMyPointPage(Context context, BasePointReflectHelper .OnOpenMyPointPageListener listener) {
        // Only the login and non-login outcomes act; the start and finish callbacks are empty.
        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStateLogin() {
                // The progress dialog calls cast the context to BaseActivity, so this path
                // requires the context to be one. The dialog is shown on start and dismissed when
                // the request is done.
                MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener(){
                    @Override
                    public void onStart() {
                        ((BaseActivity)context).showProgressDialog();
                    }

                    @Override
                    public void onRequestDone() {
                        ((BaseActivity)context).dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                        // A null data payload opens nothing.
                        if(memberSummaryResponse.getData()!=null){
                            List<CurrentPointSummaryBean> pointList = memberSummaryResponse.getData().getPoint_summary().getCurrent_point();
                            // Exactly one entry opens that point's detail by its id; an empty list
                            // or several entries, say three, go to the overview. A null listener
                            // makes either branch a no-op.
                            if(pointList.size()==1){
                                if(listener!=null){
                                    listener.openMyPointDetail(context, pointList.get(0).getPoint_id());
                                }
                            }else{
                                if(listener!=null){
                                    listener.openMyPoint(context);
                                }
                            }
                        }
                    }

                    // Failures are ignored here, and no page is opened.
                    @Override
                    public void onFailure(boolean geToken, String errorCode, String response) {

                    }
                });
            }

            @Override
            public void onStateNonLogin() {
                LoginChecker.loginCheck(context, context.getString(StringResourceIds.router_point_mypoint));
            }
        }, false);
    }
}
