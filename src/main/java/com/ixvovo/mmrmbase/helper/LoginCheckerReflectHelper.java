/*
 * Decides whether the user counts as logged in. An optional handler is loaded by reflection once,
 * when the singleton is first built; without it the answer comes from MemberHelper's stored token.
 * Every entry point checks mHandler for null, so a missing or failing handler class only changes
 * which path answers. Both branches of the listener-based check end in reportState, which sends
 * the state callback, may open the login page, and then sends onFinish.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;

import timber.log.Timber;

/**
 * Login checks of the app. A handler class named by "login_checker_reflect" (a
 * BaseLoginCheckerReflectHandler) may add a third-party login check; without one the member's
 * stored access token decides.
 */
public class LoginCheckerReflectHelper {
    private static volatile LoginCheckerReflectHelper sInstance;
    /**
     * Null when the handler class could not be loaded or cast. It is set only in the constructor,
     * so a failed load is never retried.
     */
    private BaseLoginCheckerReflectHandler mHandler;

    private LoginCheckerReflectHelper() {
        try {
            // Needs the named class to have an accessible no-argument constructor and to extend
            // BaseLoginCheckerReflectHandler. A missing resource, an unknown class or a wrong type
            // is caught below.
            mHandler = (BaseLoginCheckerReflectHandler) Class.forName(BaseMyApplication.getContext()
                    .getString(StringResourceIds.login_checker_reflect)).newInstance();
        } catch (Exception e) {
            // mHandler stays null here, and every method below takes its no-handler branch.
            Timber.d("no login checker handler: %s", e.getMessage());
        }
    }

    /**
     * Double-checked locking, with volatile on sInstance. The first call must come after
     * BaseMyApplication's context is available, because the constructor reads the class name from
     * it.
     */
    public static LoginCheckerReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (LoginCheckerReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginCheckerReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public boolean loginCheck(Context context) {
        if (mHandler != null) {
            return mHandler.loginCheck(context);
        }
        return MemberHelper.isLogin(context);
    }

    public boolean thirdPartyLoginCheck(Context context, LoginCheckData loginCheckData) {
        // With no handler the third-party check always passes, so it never blocks a caller.
        return mHandler == null || mHandler.thirdPartyLoginCheck(context, loginCheckData);
    }

    /**
     * Reports onStart, then onStateLogin or onStateNonLogin, then onFinish. When not logged in and
     * openLoginPage is set, the login page opens as well.
     */
    public void loginCheckWithThirdPartyCheck(final Context context, final MMRMLoginRetryListener listener,
                                              final boolean openLoginPage) {
        listener.onStart();
        if (mHandler == null) {
            reportState(context, listener, openLoginPage, loginCheck(context));
            return;
        }
        // The handler's own onStart and onFinish are ignored, because listener.onStart has already
        // fired and onFinish comes only from reportState. The outer listener therefore finishes
        // once for each onFailure or onSuccess the handler delivers.
        mHandler.loginCheckWithThirdPartyCheck(context,
                new BaseLoginCheckerReflectHandler.LoginCheckerThirdPartyLoginListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(boolean status, String errorCode, String errorMessage) {
                        // Any failure counts as not logged in, whatever status, errorCode or
                        // errorMessage say.
                        reportState(context, listener, openLoginPage, false);
                    }

                    @Override
                    public void onSuccess() {
                        // Even after third-party success, the state still comes from the handler's
                        // own loginCheck.
                        reportState(context, listener, openLoginPage, loginCheck(context));
                    }
                });
    }

    private void reportState(Context context, MMRMLoginRetryListener listener, boolean openLoginPage,
                             boolean isLogin) {
        if (isLogin) {
            listener.onStateLogin();
        } else {
            listener.onStateNonLogin();
            if (openLoginPage) {
                // The login page opens after onStateNonLogin and before onFinish.
                LoginChecker.loginCheck(context, "");
            }
        }
        listener.onFinish();
    }

    /**
     * Progress of a login check: onStart first, onFinish last, and one of the two states between.
     */
    public interface MMRMLoginRetryListener {
        void onStart();

        void onFinish();

        void onStateLogin();

        void onStateNonLogin();
    }
}
