/*
 * Every member operation is abstract and passes its outcome to a listener type nested here. The
 * option lists and the security question text are the exception: they come back as return values.
 * MMRMLogout is the only concrete method. It clears the push token and the stored member data that
 * the base module keeps for every member module.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.List;

/**
 * Member features that the member module supplies. The class named by "member_reflect" extends
 * this one; MemberReflectHelper loads it and forwards every call.
 */
public abstract class BaseMemberReflectHelper {

    public abstract void showMemberCard(Context context);

    /**
     * The outcome comes only through the listener. Its success carries the access token, a
     * needVerify flag and a temporary access token together.
     */
    public abstract void login(Context context, String account, String password, MemberLoginListener listener);

    /**
     * Checks the profile data on its own. Registering is the separate register call, which also
     * takes a third-party source.
     */
    public abstract void registerCheck(Context context, MemberProfileDataBean data, MemberRegisterCheckListener listener);

    public abstract void register(Context context, MemberProfileDataBean data, String thirdPartySource,
                                  MemberRegisterListener listener);

    /**
     * Sets a new password using a reset token supplied by the caller. Success hands back the
     * EmptyResultResponse itself rather than a message.
     */
    public abstract void resetPassword(Context context, String resetToken, String password,
                                       MemberResetPasswordListener listener);

    /**
     * Both the password change and the mobile change below need a password. Here it is the old
     * password, and for the mobile change it is the account password.
     */
    public abstract void updateMemberPassword(Context context, String oldPassword, String newPassword,
                                              MemberUpdatePasswordListener listener);

    public abstract void updateMemberMobile(Context context, String mobile, String password,
                                            MemberUpdateMobileListener listener);

    /**
     * The profile and the summary come back as response beans through their listeners, not as
     * return values.
     */
    public abstract void getMemberProfile(Context context, GetMemberProfileListener listener);

    public abstract void getMemberSummary(Context context, GetMemberSummaryListener listener);

    /**
     * Besides success and failure, the listener reports onCancelClick, so a caller has to handle a
     * verification the user walks away from.
     */
    public abstract void startVerify(Context context, MemberVerifyListener listener);

    public abstract void verifyMemberBarcode(Context context, String barcode, VerifyMobileBarcodeListener listener);

    public abstract void memberVoid(Context context, MemberVoidResultListener listener);

    public abstract void checkPaymentPassword(Context context, CheckPaymentPasswordCallback callback);

    /**
     * Unlike the member calls above, these option lists and the question text below are returned
     * directly, with no listener.
     */
    public abstract List<String> getMemberGenderOption();

    public abstract List<String> getMemberSecurityQuestionOptions();

    /**
     * Turns a stored security question id into display text. Unlike the two option lists, it needs
     * a Context.
     */
    public abstract String getSecurityQuestionDisplayText(Context context, String securityQuestionId);

    /**
     * Ends the member's session on this device: drops the stored member data and the push token.
     * Subclasses that do more call this one too.
     */
    public void MMRMLogout(Context context, String utmSource) {
        // The push token is deregistered first, while the member data is still stored. Only then
        // does MemberHelper clear that data.
        PushModuleReflectHelper.getInstance().deregisterPushToken(context);
        MemberHelper.clearMemberData(context);
    }

    /**
     * Each listener pairs success and failure with start and end callbacks. The leading boolean of
     * each onFailure means what its own name says (network error, system message, error dialog,
     * API error, retry), so callers read it listener by listener.
     */
    public interface MemberLoginListener {
        void onStart();

        void onLoginSuccess(String accessToken, boolean needVerify, String tempAccessToken);

        void onFailure(boolean isNetworkError, String errorCode, String errorMessage);

        void onRequestDone();
    }

    public interface MemberRegisterCheckListener {
        void onStart();

        void onSuccess();

        void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage);

        void onRequestDone();
    }

    public interface MemberRegisterListener {
        void onStart();

        void onSuccess(String token);

        void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage);

        void onRequestDone();
    }

    public interface MemberResetPasswordListener {
        void onStart();

        void onSuccess(EmptyResultResponse response);

        void onFailure(boolean isNetworkError, String code, String apiReturnMessage);

        void onRequestDone();
    }

    public interface MemberUpdatePasswordListener {
        void onStart();

        void onSuccess(String message);

        void onFailure(boolean isNetworkError, String statusCode, String message);

        void onRequestDone();
    }

    public interface MemberUpdateMobileListener {
        void onStart();

        void onSuccess(EmptyResultResponse emptyResultResponse);

        void onFailure(boolean showErrorDialog, String errorCode, String errorMessage);

        void onRequestDone();
    }

    public interface GetMemberProfileListener {
        void onStart();

        void onSuccess(MemberProfileDataBean memberProfileDataBean);

        void onFailure(boolean apiError, String apiCode, String apiMsg);

        void onRequestDone();
    }

    public interface GetMemberSummaryListener {
        void onStart();

        void onSuccess(MemberSummaryResponse memberSummaryResponse);

        void onFailure(boolean apiError, String apiCode, String apiMsg);

        void onRequestDone();
    }

    /**
     * Verification has no end callback. Cancelling is reported separately through onCancelClick.
     */
    public interface MemberVerifyListener {
        void onVerificationStart();

        void onVerificationSuccess(String verifyData);

        void onVerificationFailure(boolean showErrorMessage, String errorCode, String errorMessage);

        void onCancelClick();
    }

    public interface VerifyMobileBarcodeListener {
        void onStartLoad();

        void onSuccess(boolean isValid);

        void onFailure(boolean systemErrorMessage, String errorCode, String errorMessage);

        void onFinishLoad();
    }

    public interface MemberVoidResultListener {
        void onStartLoad();

        void onSuccess();

        void onFailure(boolean retry, String apiErrorsCode, String errorMessage);

        void onFinishLoad();
    }

    /**
     * A failed payment password check comes with no code or message, unlike the other listeners
     * here.
     */
    public interface CheckPaymentPasswordCallback {
        void onStartLoad();

        void onSuccess();

        void onFailure();

        void onFinishLoad();
    }
}
