/*
 * Member reflect handler that opens the member card only after a login check on its router path,
 * and clears local member preferences after logout.
 */
package com.ixvovo.knn.reflect;

import android.content.Context;

import com.knn.app.R;
import com.ixvovo.knn.member.MemberPrefs;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;

public class CustomMemberReflectHandler extends MemberReflectHandler {
    @Override
    public void showMemberCard(Context context) {
        LoginChecker.loginCheck(context, context.getString(R.string.router_member_card));
    }

    @Override
    public void MMRMLogout(Context context, String utmSource) {
        // Base logout runs first, then the local prefs are cleared.
        super.MMRMLogout(context, utmSource);
        MemberPrefs.clearMemberPrefs(context);
    }
}
