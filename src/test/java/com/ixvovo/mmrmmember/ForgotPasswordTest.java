/*
 * Walks both forgot-password paths from the sign-in screen's accessory form. The SMS path follows
 * each screen in turn: the request, the verify step with the last SMS code the backend recorded
 * for the number, and the reset. It checks that a mismatched pair of passwords is refused before a
 * matching pair succeeds, then proves the change by signing in on the backend with the new
 * password. The security-question path first overwrites the style field of the already loaded
 * local config by reflection. It then expects a wrong answer to be refused and a right one to lead
 * to the verify screen.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.model.local.LocalConfigBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendError;
import backend.BackendServer;
import backend.member.MemberEndpoints;

/**
 * Forgot password from the sign-in screen, in the style the local config chooses: by SMS
 * (the app's config) or by security question; the code, the new password, back to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * Taps Forgot password inside the sign-in screen's accessory form. The caller then follows
     * whichever forgot-password screen the config style picks.
     */
    private static void forgotPassword() {
        MemberLoginActivity login = MemberSteps.signInScreen();
        MemberSteps.tap(login, R.id.accessory_form, "Forgot password");
    }

    @Test
    public void bySmsCodeThenANewPasswordAndBackToSignIn() throws BackendError {
        forgotPassword();
        ForgetPasswordSMSActivity start = Screens.follow(ForgetPasswordSMSActivity.class, 10);
        MemberSteps.type(start, "Your mobile number", "0912345678");
        MemberSteps.tap(start, R.id.forgetpwd_form, "Send");
        ForgetPasswordVerifyActivity verify = Screens.follow(ForgetPasswordVerifyActivity.class, 10);
        // The code is read from the backend once the verify screen has been followed, after Send
        // has asked for it.
        MemberSteps.type(verify, "Code from the SMS", MemberEndpoints.lastSmsCode("0912345678"));
        MemberSteps.tap(verify, R.id.forgetpwd_form, "Verify");
        ResetPasswordActivity reset = Screens.follow(ResetPasswordActivity.class, 10);

        MemberSteps.type(reset, "New password", "fresh777");
        MemberSteps.type(reset, "New password again", "fresh778");
        MemberSteps.tap(reset, R.id.resetpwd_form, "Reset");
        // The second field differs by one character, so the reset is refused. The dialog has to be
        // dismissed before the field is retyped.
        MemberSteps.awaitDialog("The two passwords differ.");
        Screens.tapInDialog("OK");
        MemberSteps.type(reset, "New password again", "fresh777");
        MemberSteps.tap(reset, R.id.resetpwd_form, "Reset");
        MemberSteps.awaitDialog("Your password has been reset. Please sign in.");
        Screens.tapInDialog("OK");
        // This throws if the sign-in screen is not started within ten seconds. Screens of other
        // classes started in the meantime are skipped.
        Screens.nextStarted(MemberLoginActivity.class.getName(), 10);

        JsonObject bean = new JsonObject();
        bean.addProperty("account", "0912345678");
        bean.addProperty("password", "fresh777");
        // Signs in straight on the backend with the new password and expects a member_access_token
        // in the result.
        assertNotNull(BackendServer.get().handle("member/login", bean).getAsJsonObject().get("member_access_token"));
    }

    @Test
    public void bySecurityQuestionWhenTheConfigSaysSo() throws ReflectiveOperationException {
        Screens.launch();
        // The style is changed on the config object that launch has already loaded, so launch must
        // come first. Setting the field to "sq" makes Forgot password open ForgetPasswordActivity
        // instead of the SMS screen.
        java.lang.reflect.Field bean = AppManager.getInstance().getLocalConfigHelper().getClass().getDeclaredField("mLocalConfigBean");
        bean.setAccessible(true);
        java.lang.reflect.Field style = LocalConfigBean.class.getDeclaredField("member_forget_password_style");
        style.setAccessible(true);
        style.set(bean.get(AppManager.getInstance().getLocalConfigHelper()), "sq");

        forgotPassword();
        ForgetPasswordActivity start = Screens.follow(ForgetPasswordActivity.class, 10);
        MemberSteps.type(start, "Your mobile number", "0912345678");
        MemberSteps.pick(start, "Security question");
        MemberSteps.type(start, "Your answer", "Taipei");
        MemberSteps.tap(start, R.id.forgetpwd_form, "Send");
        MemberSteps.awaitDialog("The account, question or answer is incorrect.");
        Screens.tapInDialog("OK");

        MemberSteps.type(start, "Your answer", "Lin");
        MemberSteps.tap(start, R.id.forgetpwd_form, "Send");
        ForgetPasswordVerifyActivity verify = Screens.follow(ForgetPasswordVerifyActivity.class, 10);
        assertEquals("0912345678", verify.getIntent().getStringExtra("member_forget_password_verify_mobile"));
        assertNotNull(MemberEndpoints.lastSmsCode("0912345678"));
    }
}
