/*
 * Turns each member request body into a call on the MemberQuery service that Retrofit builds. The
 * body is passed through encrypt, the result goes to the matching MemberQuery method, and what
 * that method returns is handed to toSubscribe along with the caller's RequestObserver.
 * getInstance creates the one shared object on first use, and the constructor builds MemberQuery
 * from the server URL of that moment. resetInstance drops the shared object so that the next
 * getInstance builds a new one. Every endpoint method follows these same steps, so adding an
 * endpoint takes a MemberQuery method, a body class and one more such method here.
 */
package com.ixvovo.mmrmmember.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LogoutBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.CheckPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.MemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendMemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberBarcodeBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.VoidMemberBody;

import net.rentarex.RequestObserver;

/**
 * Process-wide singleton for the member endpoints of MemberQuery. Every request body goes through
 * encrypt() before it is sent.
 */
public class MemberAPI extends MMRMBase_API {
    /**
     * volatile makes a fully built instance visible to other threads once the double-checked
     * getInstance publishes it.
     */
    private static volatile MemberAPI instance;
    /**
     * Stays null when the server URL was empty at construction; every endpoint method dereferences
     * it, so calls made then throw NullPointerException.
     */
    private MemberQuery mMemberQuery;

    /**
     * mMemberQuery is built only when the server URL is non-empty at construction time, so a URL
     * must be set before the first getInstance() after a reset.
     */
    private MemberAPI() {
        // getServerUrl is read only here; a later change of URL reaches no instance until
        // resetInstance and then getInstance run.
        if (!TextUtils.isEmpty(getServerUrl())) {
            // Retrofit's create returns an implementation of the MemberQuery interface, and the
            // endpoint methods below call its methods.
            this.mMemberQuery = retrofitBuilder().build().create(MemberQuery.class);
        }
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static MemberAPI getInstance() {
        if (instance == null) {
            synchronized (MemberAPI.class) {
                if (instance == null) {
                    instance = new MemberAPI();
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static field; the object this is called on keeps its old MemberQuery for any
     * caller still holding it, while the next getInstance builds a new object that reads the
     * server URL again.
     */
    @Override
    public void resetInstance() {
        instance = null;
    }

    public void login(LoginBody loginBody, RequestObserver callback) {
        // Java evaluates encrypt(loginBody) before the MemberQuery call, so the service is given
        // the result of encrypt rather than the raw body; the same order holds in every method
        // below.
        toSubscribe(this.mMemberQuery.login(encrypt(loginBody)), callback);
    }

    public void loginVerify(LoginVerifyBody loginVerifyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.loginVerify(encrypt(loginVerifyBody)), callback);
    }

    public void resendLoginVerify(ResendLoginVerifyBody resendLoginVerifyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.resendLoginVerify(encrypt(resendLoginVerifyBody)), callback);
    }

    public void registerCheck(RegisterCheckBody registerCheckBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.registerCheck(encrypt(registerCheckBody)), callback);
    }

    public void register(RegisterBody registerBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.register(encrypt(registerBody)), callback);
    }

    public void registerWithThirdPartyCrmData(RegisterWithThirdPartyCrmDataBody registerWithThirdPartyCrmDataBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.registerWithThirdPartyCrmData(encrypt(registerWithThirdPartyCrmDataBody)), callback);
    }

    public void registerVerify(RegisterVerifyBody registerVerifyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.registerVerify(encrypt(registerVerifyBody)), callback);
    }

    public void resendRegisterVerify(ResendRegisterVerifyBody resendRegisterVerifyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.resendRegisterVerify(encrypt(resendRegisterVerifyBody)), callback);
    }

    public void updateRegisterMobile(UpdateRegisterMobileBody updateRegisterMobileBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.updateRegisterMobile(encrypt(updateRegisterMobileBody)), callback);
    }

    public void forgetPassword(ForgetPasswordBody forgetPasswordBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.forgetPassword(encrypt(forgetPasswordBody)), callback);
    }

    public void forgetPasswordVerify(ForgetPasswordVerifyBody forgetPasswordVerifyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.forgetPasswordVerify(encrypt(forgetPasswordVerifyBody)), callback);
    }

    public void resendForgetVerify(ResendForgetVerifyBody resendForgetVerifyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.resendForgetVerify(encrypt(resendForgetVerifyBody)), callback);
    }

    public void resetPassword(ResetPasswordBody resetPasswordBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.resetPassword(encrypt(resetPasswordBody)), callback);
    }

    public void logout(LogoutBody logoutBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.logout(encrypt(logoutBody)), callback);
    }

    public void getMemberCard(GetMemberCardBody getMemberCardBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.getMemberCard(encrypt(getMemberCardBody)), callback);
    }

    public void verifyMemberPassword(VerifyMemberPasswordBody verifyMemberPasswordBody, RequestObserver callback) {
        // The body carries only the password and the member's token; the answer goes to callback,
        // which this class never inspects.
        toSubscribe(this.mMemberQuery.verifyMemberPassword(encrypt(verifyMemberPasswordBody)), callback);
    }

    public void updateMemberPassword(UpdateMemberPasswordBody updateMemberPasswordBody, RequestObserver callback) {
        // The old and new passwords travel in the same encrypted body, and nothing here compares
        // them.
        toSubscribe(this.mMemberQuery.updateMemberPassword(encrypt(updateMemberPasswordBody)), callback);
    }

    public void updateMemberMobile(UpdateMemberMobileBody updateMemberMobileBody, RequestObserver callback) {
        // Starts a mobile change: a code goes to the new number, memberVerify confirms it and
        // resendMemberVerify asks for it again.
        toSubscribe(this.mMemberQuery.updateMemberMobile(encrypt(updateMemberMobileBody)), callback);
    }

    public void memberVerify(MemberVerifyBody memberVerifyBody, RequestObserver callback) {
        // Belongs after updateMemberMobile, because the code it carries is the one sent to the
        // mobile named there.
        toSubscribe(this.mMemberQuery.memberVerify(encrypt(memberVerifyBody)), callback);
    }

    public void resendMemberVerify(ResendMemberVerifyBody resendMemberVerifyBody, RequestObserver callback) {
        // The body holds only the token, so it can be sent again without new input; the code still
        // goes to the mobile from updateMemberMobile.
        toSubscribe(this.mMemberQuery.resendMemberVerify(encrypt(resendMemberVerifyBody)), callback);
    }

    public void updateMemberProfile(UpdateMemberProfileBody updateMemberProfileBody, RequestObserver callback) {
        // Only the profile entries that MemberProfileDataBean puts into its map are sent.
        toSubscribe(this.mMemberQuery.updateMemberProfile(encrypt(updateMemberProfileBody)), callback);
    }

    public void updateMemberPhoto(UpdateMemberPhotoBody updateMemberPhotoBody, RequestObserver callback) {
        // The photo string must already be Base64; apart from encrypt, this method passes it on
        // unchanged.
        toSubscribe(this.mMemberQuery.updateMemberPhoto(encrypt(updateMemberPhotoBody)), callback);
    }

    public void voidMember(VoidMemberBody voidMemberBody, RequestObserver callback) {
        // As with resendMemberVerify, the body has no parameters, only the member's token.
        toSubscribe(this.mMemberQuery.voidMember(encrypt(voidMemberBody)), callback);
    }

    public void verifyMemberBarcode(VerifyMemberBarcodeBody verifyMemberBarcodeBody, RequestObserver callback) {
        // Sends the single barcode from VerifyMemberBarcodeBody with the member's token.
        toSubscribe(this.mMemberQuery.verifyMemberBarcode(encrypt(verifyMemberBarcodeBody)), callback);
    }

    public void checkPaymentPassword(CheckPaymentPasswordBody checkPaymentPasswordBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.checkPaymentPassword(encrypt(checkPaymentPasswordBody)), callback);
    }

    public void getThirdPartyBindInformation(GetThirdPartyBindInformationBody getThirdPartyBindInformationBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.getThirdPartyBindInformation(encrypt(getThirdPartyBindInformationBody)), callback);
    }

    public void bindThirdParty(BindThirdPartyBody bindThirdPartyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.bindThirdParty(encrypt(bindThirdPartyBody)), callback);
    }

    public void unbindThirdParty(UnbindThirdPartyBody unbindThirdPartyBody, RequestObserver callback) {
        toSubscribe(this.mMemberQuery.unbindThirdParty(encrypt(unbindThirdPartyBody)), callback);
    }
}
