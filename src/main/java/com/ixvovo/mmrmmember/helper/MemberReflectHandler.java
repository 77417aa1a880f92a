/*
 * Carries out the member actions of BaseMemberReflectHelper. Most methods follow the same pattern.
 * They signal the listener's start, build a request body from the arguments and send it through
 * MemberAPI; profile and summary use MemberApi with the stored access token. They then map the
 * RequestObserver callbacks onto the listener: success with the part of the response the caller
 * needs, failure with isServer, status code and message unchanged, and done as the listener's end
 * signal. MMRMLogout extends the base logout with a server call, and memberVoid reuses it. The
 * option lists are built from string ids supplied by MemberOptions.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.MemberCard;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LogoutBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.CheckPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberBarcodeBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberBarcodeResponse;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.VoidMemberBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmember.option.MemberOptions;
import com.ixvovo.mmrmmember.widget.PasswordDialog;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import member.network.MemberApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The member module's side of MemberReflectHelper (string resource member_reflect names this class
 * or a subclass): sign-in, registration, password and mobile changes, the member's profile and
 * summary, the password re-check, the e-invoice carrier check, account deletion and the member
 * card, each on the member endpoints.
 */
public class MemberReflectHandler extends BaseMemberReflectHelper {

    @Override
    public void showMemberCard(Context context) {
        // A new MemberCard is made on each call and shown at once.
        MemberCard.newInstance(context, null).showMemberCard();
    }

    @Override
    public void login(Context context, String account, String password, MemberLoginListener listener) {
        // The start is signalled before the request is sent, so the caller's loading state begins
        // before any result arrives.
        listener.onStart();
        MemberAPI.getInstance().login(new LoginBody(new LoginBody.Params(account, password)),
                new RequestObserver<>(context, new RequestCallback<LoginResponse>() {
                    @Override
                    public void onRequestSuccess(LoginResponse response) {
                        // Results holds the member token, the need_verify flag and a temporary
                        // token. All three go to the listener, which decides what happens next.
                        LoginResponse.Results results = response.getData();
                        listener.onLoginSuccess(results.getMember_access_token(), results.isNeed_verify(),
                                results.getTemp_access_token());
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        // Failures are forwarded as they arrive, in the same pattern as every
                        // request in this class.
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        // The listener's onRequestDone is its cue to end the loading state that
                        // began with onStart.
                        listener.onRequestDone();
                    }
                }));
    }

    @Override
    public void registerCheck(Context context, MemberProfileDataBean data, MemberRegisterCheckListener listener) {
        listener.onStart();
        // Success carries no data (EmptyResultResponse), so the listener only learns that the
        // check passed.
        MemberAPI.getInstance().registerCheck(new RegisterCheckBody(new RegisterCheckBody.Params(data)),
                new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onRequestDone();
                    }
                }));
    }

    /**
     * With a third-party source the new member is bound to the account of that source whose
     * sign-in found no member; onSuccess gets the temporary token of the SMS verification.
     */
    @Override
    public void register(Context context, MemberProfileDataBean data, String thirdPartySource,
                         MemberRegisterListener listener) {
        listener.onStart();
        // TextUtils.isEmpty is true for null as well as "". With no source, the plain register
        // endpoint is used; with a source, the third-party one is used.
        if (TextUtils.isEmpty(thirdPartySource)) {
            MemberAPI.getInstance().register(new RegisterBody(new RegisterBody.Params(data)),
                    new RequestObserver<>(context, new RequestCallback<RegisterResponse>() {
                        @Override
                        public void onRequestSuccess(RegisterResponse response) {
                            // Whatever getData returns is passed on unchanged, in both branches.
                            listener.onSuccess(response.getData());
                        }

                        @Override
                        public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                            listener.onFailure(isServer, statusCode, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String tag) {
                            listener.onRequestDone();
                        }
                    }));
        } else {
            // The body combines the profile, the source name and the unbound verify data that
            // ThirdPartyLogin holds for that source.
            RegisterWithThirdPartyCrmDataBody.Params params = new RegisterWithThirdPartyCrmDataBody.Params(data,
                    thirdPartySource, ThirdPartyLogin.getUnboundVerifyData(thirdPartySource));
            MemberAPI.getInstance().registerWithThirdPartyCrmData(new RegisterWithThirdPartyCrmDataBody(params),
                    new RequestObserver<>(context, new RequestCallback<RegisterWithThirdPartyCrmDataResponse>() {
                        @Override
                        public void onRequestSuccess(RegisterWithThirdPartyCrmDataResponse response) {
                            listener.onSuccess(response.getData());
                        }

                        @Override
                        public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                            listener.onFailure(isServer, statusCode, errorMessage);
                        }

                        @Override
                        public void onRequestDone(String tag) {
                            listener.onRequestDone();
                        }
                    }));
        }
    }

    @Override
    public void resetPassword(Context context, String resetToken, String password,
                              MemberResetPasswordListener listener) {
        listener.onStart();
        // The reset token is passed to the body beside the params, not inside them. Only the new
        // password goes into the params.
        MemberAPI.getInstance().resetPassword(new ResetPasswordBody(new ResetPasswordBody.Params(password), resetToken),
                new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onRequestDone();
                    }
                }));
    }

    @Override
    public void updateMemberPassword(Context context, String oldPassword, String newPassword,
                                     MemberUpdatePasswordListener listener) {
        listener.onStart();
        MemberAPI.getInstance().updateMemberPassword(
                new UpdateMemberPasswordBody(new UpdateMemberPasswordBody.Params(oldPassword, newPassword)),
                new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        // Only getRm of the response goes to the listener. Reset and mobile update
                        // pass the whole response instead.
                        listener.onSuccess(response.getRm());
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onRequestDone();
                    }
                }));
    }

    @Override
    public void updateMemberMobile(Context context, String mobile, String password,
                                   MemberUpdateMobileListener listener) {
        listener.onStart();
        MemberAPI.getInstance().updateMemberMobile(new UpdateMemberMobileBody(new UpdateMemberMobileBody.Params(mobile, password)),
                new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        // The whole response goes to the listener.
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onRequestDone();
                    }
                }));
    }

    @Override
    public void getMemberProfile(Context context, GetMemberProfileListener listener) {
        listener.onStart();
        // The access token is read from MemberHelper when the call is made, so a logged-out member
        // sends whatever token remains stored.
        GetMemberProfileBody body = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(context));
        MemberApi.getInstance().requestMemberProfile(body, new RequestObserver<>(context, new RequestCallback<GetMemberProfileResponse>() {
            @Override
            public void onRequestSuccess(GetMemberProfileResponse response) {
                // The member number keys the member's own local records (read messages).
                Object memberNo = response.getData().getMemberProfileMap().get("member_no");
                // The number is stored only when the key is present; otherwise the number stored
                // earlier is kept. String.valueOf turns any value type into text; for example, the
                // number 12345 becomes "12345".
                if (memberNo != null) {
                    MemberHelper.setMemberNo(context, String.valueOf(memberNo));
                }
                // The listener is called after the number is stored, so code it triggers already
                // finds the number.
                listener.onSuccess(response.getData());
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                listener.onFailure(isServer, statusCode, errorMessage);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    @Override
    public void getMemberSummary(Context context, GetMemberSummaryListener listener) {
        listener.onStart();
        // The token is read the same way as in getMemberProfile, and the response goes to the
        // listener whole.
        MemberSummaryBody body = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        MemberApi.getInstance().requestMemberSummary(body, new RequestObserver<>(context, new RequestCallback<MemberSummaryResponse>() {
            @Override
            public void onRequestSuccess(MemberSummaryResponse response) {
                listener.onSuccess(response);
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                listener.onFailure(isServer, statusCode, errorMessage);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    /**
     * Asks for the member's password again and checks it on the server; onVerificationSuccess
     * gets the password, Cancel ends in onCancelClick.
     */
    @Override
    public void startVerify(Context context, MemberVerifyListener listener) {
        // The dialog is created and shown at once. Nothing is sent until the member confirms.
        PasswordDialog.create(context, new PasswordDialog.DialogListener() {
            @Override
            public void onCancelClick() {
                listener.onCancelClick();
            }

            @Override
            public void onConfirmClick(String password) {
                // The start is signalled only after confirm; a cancel never starts verification.
                listener.onVerificationStart();
                MemberAPI.getInstance().verifyMemberPassword(new VerifyMemberPasswordBody(new VerifyMemberPasswordBody.Params(password)),
                        new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {
                            @Override
                            public void onRequestSuccess(EmptyResultResponse response) {
                                // The typed password is handed back so the caller can use it in
                                // its next request.
                                listener.onVerificationSuccess(password);
                            }

                            @Override
                            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                                listener.onVerificationFailure(isServer, statusCode, errorMessage);
                            }

                            // Nothing is forwarded here. onVerificationSuccess or
                            // onVerificationFailure is the listener's last call.
                            @Override
                            public void onRequestDone(String tag) {
                            }
                        }));
            }
        }).show();
    }

    @Override
    public void verifyMemberBarcode(Context context, String barcode, VerifyMobileBarcodeListener listener) {
        // This listener pairs onStartLoad with onFinishLoad instead of onStart and onRequestDone.
        listener.onStartLoad();
        MemberAPI.getInstance().verifyMemberBarcode(new VerifyMemberBarcodeBody(new VerifyMemberBarcodeBody.Params(barcode)),
                new RequestObserver<>(context, new RequestCallback<VerifyMemberBarcodeResponse>() {
                    @Override
                    public void onRequestSuccess(VerifyMemberBarcodeResponse response) {
                        // Only the exist flag reaches the listener, as true or false.
                        listener.onSuccess(response.getData().isExist());
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onFinishLoad();
                    }
                }));
    }

    /**
     * Deletes the member's account; once the server has done it the member is logged out here too.
     */
    @Override
    public void memberVoid(Context context, MemberVoidResultListener listener) {
        listener.onStartLoad();
        // The body takes no arguments.
        MemberAPI.getInstance().voidMember(new VoidMemberBody(),
                new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        // This is this class's MMRMLogout, so besides the local logout it sends
                        // the stored token to member/logout. It runs before onSuccess, so the
                        // listener reacts to a session that is already ended.
                        MMRMLogout(context, null);
                        listener.onSuccess();
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onFinishLoad();
                    }
                }));
    }

    /**
     * onSuccess when the member has a payment password, onFailure when not (or the check failed).
     */
    @Override
    public void checkPaymentPassword(Context context, CheckPaymentPasswordCallback callback) {
        callback.onStartLoad();
        MemberAPI.getInstance().checkPaymentPassword(new CheckPaymentPasswordBody(),
                new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        // Every failure becomes onFailure with no detail, whether the member has
                        // no payment password or the request itself failed.
                        callback.onFailure();
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        callback.onFinishLoad();
                    }
                }));
    }

    @Override
    public List<String> getMemberGenderOption() {
        // The application context is used, so the texts come from the app's resources rather than
        // the caller's.
        Context context = BaseMyApplication.getContext();
        MemberOptions options = MemberOptions.getInstance();
        List<String> genders = new ArrayList<>();
        // Always three entries, in the order male, female, secret.
        genders.add(context.getString(options.getGenderMaleKey()));
        genders.add(context.getString(options.getGenderFemaleKey()));
        genders.add(context.getString(options.getGenderSecretKey()));
        return genders;
    }

    @Override
    public List<String> getMemberSecurityQuestionOptions() {
        Context context = BaseMyApplication.getContext();
        MemberOptions options = MemberOptions.getInstance();
        List<String> questions = new ArrayList<>();
        // Always seven entries, in key order 01 to 07.
        questions.add(context.getString(options.getSecurityQuestion01Key()));
        questions.add(context.getString(options.getSecurityQuestion02Key()));
        questions.add(context.getString(options.getSecurityQuestion03Key()));
        questions.add(context.getString(options.getSecurityQuestion04Key()));
        questions.add(context.getString(options.getSecurityQuestion05Key()));
        questions.add(context.getString(options.getSecurityQuestion06Key()));
        questions.add(context.getString(options.getSecurityQuestion07Key()));
        return questions;
    }

    @Override
    public String getSecurityQuestionDisplayText(Context context, String securityQuestionId) {
        // Delegates to MemberSecurityQuestionHelper with the caller's context.
        return MemberSecurityQuestionHelper.getSecurityQuestionDisplayText(context, securityQuestionId);
    }

    /**
     * Ends the session on the server too: the token is taken, the member's data dropped, then the
     * token is sent to member/logout.
     */
    @Override
    public void MMRMLogout(Context context, String utmSource) {
        // The token is read before the base logout, because that logout drops the member's data.
        String accessToken = MemberHelper.getMemberAccessToken(context);
        super.MMRMLogout(context, utmSource);
        // With no token stored, only the local logout happens and no request is sent.
        if (!TextUtils.isEmpty(accessToken)) {
            MemberAPI.getInstance().logout(new LogoutBody(accessToken), new RequestObserver<>(context.getApplicationContext(),
                    new RequestCallback<EmptyResultResponse>() {
                        // The result is ignored: the local session is already gone, whatever the
                        // server answers.
                        @Override
                        public void onRequestSuccess(EmptyResultResponse response) {
                        }

                        @Override
                        public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        }

                        @Override
                        public void onRequestDone(String tag) {
                        }
                    }));
        }
    }
}
