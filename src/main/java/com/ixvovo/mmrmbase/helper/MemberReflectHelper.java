/*
 * Forwards member operations to one BaseMemberReflectHelper implementation, which the private
 * constructor builds by reflection on the first getInstance. The singleton holds that
 * implementation for the life of the process. If loading failed, it stays null and every method
 * checks for that first. In that case the void methods return without calling their listener or
 * callback, the list getters return a new empty list, and the display-text getter returns an empty
 * string. Logout is the only call with local fallback work: it deregisters the push token and
 * clears MemberHelper's stored data.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Member entry point. The member module's class is named in the "member_reflect" string and
 * loaded by reflection; every call is forwarded to it and does nothing when it is missing.
 */
public class MemberReflectHelper {
    private static volatile MemberReflectHelper sInstance;
    /**
     * Null when the member_reflect class could not be loaded or cast. It is fixed after
     * construction, so a failed load is not retried.
     */
    private BaseMemberReflectHelper mBaseReflectHelper;

    private MemberReflectHelper() {
        try {
            // The named class needs an accessible no-argument constructor and must extend
            // BaseMemberReflectHelper; otherwise the exception is caught below.
            mBaseReflectHelper = (BaseMemberReflectHelper) Class.forName(BaseMyApplication.getContext()
                    .getString(StringResourceIds.member_reflect)).newInstance();
        } catch (Exception e) {
            // The failure is only logged, and the helper keeps working with no implementation.
            Timber.e(e);
        }
    }

    /**
     * Double-checked locking, with volatile on sInstance. The constructor reads the class name
     * from BaseMyApplication's context, so that context must be ready before the first call.
     */
    public static MemberReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (MemberReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new MemberReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each forwarding method passes its arguments through unchanged. Without an implementation,
     * none of them calls its listener or callback, so a caller waiting on one gets no answer at
     * all.
     */
    public void showMemberCard(Context context) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.showMemberCard(context);
        }
    }

    public void login(Context context, String account, String password,
                      BaseMemberReflectHelper.MemberLoginListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.login(context, account, password, listener);
        }
    }

    public void registerCheck(Context context, MemberProfileDataBean data,
                              BaseMemberReflectHelper.MemberRegisterCheckListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.registerCheck(context, data, listener);
        }
    }

    /**
     * thirdPartySource is handed over as given; this class never reads it.
     */
    public void register(Context context, MemberProfileDataBean data, String thirdPartySource,
                         BaseMemberReflectHelper.MemberRegisterListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.register(context, data, thirdPartySource, listener);
        }
    }

    public void resetPassword(Context context, String resetToken, String password,
                              BaseMemberReflectHelper.MemberResetPasswordListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.resetPassword(context, resetToken, password, listener);
        }
    }

    public void updateMemberPassword(Context context, String oldPassword, String newPassword,
                                     BaseMemberReflectHelper.MemberUpdatePasswordListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.updateMemberPassword(context, oldPassword, newPassword, listener);
        }
    }

    public void updateMemberMobile(Context context, String mobile, String password,
                                   BaseMemberReflectHelper.MemberUpdateMobileListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.updateMemberMobile(context, mobile, password, listener);
        }
    }

    public void getMemberProfile(Context context, BaseMemberReflectHelper.GetMemberProfileListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.getMemberProfile(context, listener);
        }
    }

    public void getMemberSummary(Context context, BaseMemberReflectHelper.GetMemberSummaryListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.getMemberSummary(context, listener);
        }
    }

    public void startVerify(Context context, BaseMemberReflectHelper.MemberVerifyListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.startVerify(context, listener);
        }
    }

    public void verifyMemberBarcode(Context context, String barcode,
                                    BaseMemberReflectHelper.VerifyMobileBarcodeListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.verifyMemberBarcode(context, barcode, listener);
        }
    }

    public void memberVoid(Context context, BaseMemberReflectHelper.MemberVoidResultListener listener) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.memberVoid(context, listener);
        }
    }

    public void checkPaymentPassword(Context context, BaseMemberReflectHelper.CheckPaymentPasswordCallback callback) {
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.checkPaymentPassword(context, callback);
        }
    }

    /**
     * A new empty list on each call without an implementation, so what a caller adds to it is not
     * shared.
     */
    public List<String> getMemberGenderOption() {
        if (mBaseReflectHelper != null) {
            return mBaseReflectHelper.getMemberGenderOption();
        }
        return new ArrayList<>();
    }

    public List<String> getMemberSecurityQuestionOptions() {
        if (mBaseReflectHelper != null) {
            return mBaseReflectHelper.getMemberSecurityQuestionOptions();
        }
        return new ArrayList<>();
    }

    /**
     * Returns an empty string, never a null of its own, when there is no implementation.
     */
    public String getSecurityQuestionDisplayText(Context context, String securityQuestionId) {
        if (mBaseReflectHelper != null) {
            return mBaseReflectHelper.getSecurityQuestionDisplayText(context, securityQuestionId);
        }
        return "";
    }

    /**
     * Without a member module the stored member data is still dropped.
     */
    public void MMRMLogout(Context context, String utmSource) {
        // With an implementation, all local cleanup is left to it, and neither fallback step below
        // runs.
        if (mBaseReflectHelper != null) {
            mBaseReflectHelper.MMRMLogout(context, utmSource);
        } else {
            // The push token is deregistered before the stored member data is cleared.
            // MemberHelper.logout reaches here with a null utmSource, which this fallback branch
            // does not use.
            PushModuleReflectHelper.getInstance().deregisterPushToken(context);
            MemberHelper.clearMemberData(context);
        }
    }
}
