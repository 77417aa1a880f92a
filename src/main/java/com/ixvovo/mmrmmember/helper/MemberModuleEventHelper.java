package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Analytics events of the member module: sign-in and registration done, the profile and the
 * member card opened.
 */
public class MemberModuleEventHelper {
    private static volatile MemberModuleEventHelper instance;

    public static MemberModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (MemberModuleEventHelper.class) {
                if (instance == null) {
                    instance = new MemberModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private MemberModuleEventHelper() {
    }

    public void memberLoginSuccess() {
        logEvent("member_login_success", new Bundle());
    }

    public void memberRegisterSuccess() {
        logEvent("member_register_success", new Bundle());
    }

    /**
     * Only the gender and the city of the profile go with the event, no personal data.
     */
    public void openMemberProfile(MemberProfileDataBean profile) {
        Bundle params = new Bundle();
        params.putString("gender", profile.getGender());
        params.putString("city", profile.getCity());
        logEvent("member_open_profile", params);
    }

    public void openMemberCard() {
        logEvent("member_open_member_card", new Bundle());
    }

    private void logEvent(String name, Bundle params) {
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
