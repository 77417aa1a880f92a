package com.ixvovo.knn;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.knn.app.AppStart;

import backend.BackendError;
import backend.BackendServer;
import backend.member.MemberEndpoints;

/**
 * Test support of part L: signs a seed member in on the backend stand-in (with the SMS code when
 * the account asks for one) and keeps the token as the sign-in screens do.
 */
final class Knn {

    private Knn() {
    }

    /**
     * Robolectric gives each test a new Application, but the AndroidViewModelFactory singleton keeps
     * the first test's one (and with it that test's preferences): start each test from a new one.
     */
    static void freshViewModelFactory() {
        try {
            java.lang.reflect.Field instance = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String signIn(String mobile, String password) {
        try {
            JsonObject bean = new JsonObject();
            bean.addProperty("account", mobile);
            bean.addProperty("password", password);
            JsonObject results = BackendServer.get().handle("member/login", bean).getAsJsonObject();
            if (results.get("need_verify").getAsBoolean()) {
                JsonObject verify = new JsonObject();
                verify.addProperty("member_access_token", results.get("temp_access_token").getAsString());
                verify.addProperty("verify_code", MemberEndpoints.lastSmsCode(mobile));
                results = BackendServer.get().handle("member/login_verify", verify).getAsJsonObject();
            }
            String token = results.get("member_access_token").getAsString();
            MemberHelper.setMemberAccessToken(AppStart.application(), token);
            return token;
        } catch (BackendError e) {
            throw new AssertionError(e.getMessage(), e);
        }
    }
}
