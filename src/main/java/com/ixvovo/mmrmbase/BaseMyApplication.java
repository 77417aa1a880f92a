/*
 * Application base that waits for AppManager to finish initializing, then registers activity
 * lifecycle tracking, a shake listener, API setup and the subclass id registrations. The lifecycle
 * callbacks record the last resumed activity in static fields and run the shake sensor only while
 * an activity is resumed. When the app returns from the background to a non-splash activity, they
 * request the latest app version and download url. That config result opens the version dialog
 * and, for some version comparisons, starts the terms check. For a logged-in member with
 * configured term types, the terms check first fetches the member's read terms, then once per day
 * compares them with the published terms and opens the terms update route when any term needs
 * updating.
 */
package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import config.network.ConfigApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import term.api.TermApi;
import app.helper.AndroidUtils;
import app.helper.UpdateDialogHelper;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AppCreateObserveManager;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SensorManagerHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmconfigapi.helper.ConfigData;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseMyApplication extends Application {

    /**
     * Simple class name of the most recently resumed activity; it is also compared with the splash
     * name to decide whether a config request fires.
     */
    private static String mStackTopActivityName;

    /**
     * Simple class names of activities where a shake must not open the member card; the set is
     * static and shared across the process.
     */
    private static Set<String> mMemberCardBlockList = new HashSet<>();

    /**
     * Created in initSensor, which runs in the same AppManager callback that registers the
     * lifecycle callbacks; those callbacks call it on every resume and pause.
     */
    private SensorManagerHelper sensorHelper;

    /**
     * The application context, set at the start of onCreate so getContext works inside the
     * deferred init callback.
     */
    private static Context mContext;
    /**
     * The last resumed activity; nothing clears it when that activity is destroyed, which is why
     * callers check isActivityDestroyed first.
     */
    private static Activity lastActivity;

    protected Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        // Started minus stopped activities; when it falls to 0 every activity is stopped, so the
        // app is in the background.
        private int startedCount = 0;
        // True at launch and after each return to the background, so at most one config request
        // fires per foreground session.
        private boolean shouldRequestConfig = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            lastActivity = activity;
            mStackTopActivityName = lastActivity.getClass().getSimpleName();

            sensorHelper.start();

            // Splash screens are skipped without clearing the flag. Example: splash resumes and
            // nothing is sent; main then resumes, the flag flips to false and one request goes
            // out.
            if (shouldRequestConfig &&
                    !TextUtils.equals(getString(StringResourceIds.splash_name), mStackTopActivityName)) {
                shouldRequestConfig = false;
                performGetConfigListRequest();
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            sensorHelper.stop();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Re-arms the config request for the next non-splash resume after the app comes back
            // to the foreground.
            if (startedCount == 0) {
                shouldRequestConfig = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    public static void addMemberCardBlockList(String tag) {
        mMemberCardBlockList.add(tag);
    }

    /**
     * Duplicate tags collapse because the backing store is a HashSet.
     */
    public static void addMemberCardBlockList(List<String> tags) {
        mMemberCardBlockList.addAll(tags);
    }

    public static Context getContext() {
        return mContext;
    }

    public static Activity getLastActivity() {
        return lastActivity;
    }

    public static String getStackTopActivityName() {
        return mStackTopActivityName;
    }

    private void initSensor() {
        sensorHelper = new SensorManagerHelper(this);
        // A shake opens the member card only if shake motion is not disabled in the local config,
        // the last activity is alive, the user is logged in and that activity's simple name is not
        // in the block list.
        sensorHelper.setOnShakeListener(() -> {
            if (!AppManager.getInstance().getLocalConfigHelper().isMemberCardShakeMotionDisabled()) {
                if (AndroidUtils.isActivityDestroyed(lastActivity)) {
                    return;
                }
                if (LoginChecker.isLogin(lastActivity) && !mMemberCardBlockList
                        .contains(lastActivity.getClass().getSimpleName())) {
                    MemberReflectHelper.getInstance().showMemberCard(lastActivity);
                }
            }
        });
    }

    private void registerAPISetting() {
        AppCreateObserveManager.appCreate(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // All further setup waits until AppManager reports it has initialized; until then no
        // lifecycle tracking or shake handling is active.
        AppManager.getInstance().addInitCallback(() -> {
            // Registered before initSensor inside the same callback, so the sensor helper is
            // created in the same step as the callbacks that start and stop it.
            registerActivityLifecycleCallbacks(mLifecycleCallbacks);

            initSensor();

            registerAPISetting();

            // Note: Remember to implement method
            registerCustomButtonId();

            // Note: Remember to implement method
            registerCustomFormItemId();
        });
    }

    /**
     * Subclass hooks called once from the AppManager init callback, after the API setup step.
     */
    protected abstract void registerCustomButtonId();
    protected abstract void registerCustomFormItemId();

    /**
     * Only acts when term types are configured and the user is logged in, and not while the terms
     * update screen is the last activity. Once the read terms have been fetched, it runs the brief
     * term check at most once per calendar day; otherwise it fetches the read terms first.
     */
    public void checkTermCheckDate() {
        List<String> terms = AppManager.getInstance().getLocalConfigHelper().getCheckReadTermsTypes();
        if (!terms.isEmpty() && LoginChecker.isLogin(mContext)) {
            if (getLastActivity() instanceof TermsUpdateActivity) {
                return;
            }

            final Calendar today = Calendar.getInstance();
            Calendar lastTermCheck = MemberHelper.getMemberTermCheckDateCalendar(mContext);

            if (MemberHelper.isMemberAlreadyReadTermGetSuccess(mContext)) {
                // Example: last check yesterday, so the brief request runs; last check earlier
                // today, so it is skipped; no stored date, so it runs.
                if (lastTermCheck == null || !Utility.isSameDay(today, lastTermCheck)) {
                    performBriefTermRequest(terms);
                }
            } else {
                // The read-term request stores its result and then calls this method again, which
                // picks the next step from the stored state.
                performMyReadTermRequest(terms);
            }
        }
    }

    // check 是否有新的條款需要同意
    public void checkTermLastVersion(List<TermBean> terms) {
        // Terms the member has already read, keyed by the term id as a string, so each id is
        // converted with String.valueOf before lookup.
        final Map<String, TermBean> memberTermMap = MemberHelper.getMemberAlreadyReadTerm(mContext);

        // A term is kept when the member has no record for its id, or when isVersionMatch returns
        // true for the published and stored versions.
        final List<TermBean> requireUpdateTerms = Stream.of(terms)
                .filter(term -> {
                            TermBean memberTerm = memberTermMap.get(String.valueOf(term.getId()));
                            if (memberTerm == null) {
                                return true;
                            }

                            return UpdateDialogHelper.isVersionMatch(term.getVersion(), memberTerm.getVersion());
                        }
                ).toList();

        if (!requireUpdateTerms.isEmpty()) {
            Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.router_terms_update));
            // The selected terms travel to the update route as one JSON string extra.
            routeBuilder.withString("terms_update_term_list", new Gson().toJson(requireUpdateTerms));
            routeBuilder.navigation(getLastActivity());
        } else {
            // No term needs attention, so the check date is stored and later calls on the same day
            // skip the brief request.
            MemberHelper.updateMemberTermCheck(mContext);
        }
    }

    public void checkVersion(String latestVersion, String url) {
        Activity activity = getLastActivity();
        if (AndroidUtils.isActivityDestroyed(activity)) {
            return;
        }

        // The app name and the latest version are the format arguments for both update messages.
        String appName = getString(StringResourceIds.app_name);
        String title = getString(AppManager.getInstance().getStringId("g_update_title"));
        String fMsg = getString(AppManager.getInstance().getStringId("g_update_msg_f"), appName, latestVersion);
        String hMsg = getString(AppManager.getInstance().getStringId("g_update_msg_h"), appName, latestVersion);
        String positiveText = getString(AppManager.getInstance().getStringId("g_update"));
        String negativeText = getString(AppManager.getInstance().getStringId("g_cancel"));

        // The current version passed for comparison is the version name cut at its first dash, the
        // same form that onRequestDone logs.
        UpdateDialogHelper.showVersionDialog(activity, latestVersion,
                AndroidUtils.getBeforeDash(BuildConfigManager.getVersionName()), url, title, fMsg, hMsg,
                positiveText, negativeText);
    }

    public void performBriefTermRequest(List<String> types) {
        final BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(types);
        final BriefTermBody requestBody = new BriefTermBody(params);
        RequestObserver observeHelper = new RequestObserver(mContext,
                new RequestCallback<BriefTermResponse>() {
                    @Override
                    public void onRequestSuccess(BriefTermResponse data) {
                        // Drops entries whose type was not requested, then flattens each remaining
                        // entry's terms into one list.
                        List<TermBean> requireUpdateTerms =
                                Stream.of(data.getData())

                                        // filter out non requested types
                                        .filter(info -> {
                                                    return types.contains(info.getType());
                                                }
                                        )

                                        // flat map to obtain terms
                                        .flatMap(info -> {
                                                    return Stream.of(info.getTerms());
                                                }
                                        ).toList();

                        if (!requireUpdateTerms.isEmpty()) {
                            checkTermLastVersion(requireUpdateTerms);
                        } else {
                            // An empty list counts as checked, so the check date is still stored
                            // for today.
                            MemberHelper.updateMemberTermCheck(mContext);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isApiToSystem, String code, String message) {

                    }

                    @Override
                    public void onRequestDone(String logMessage) {

                    }
                }
        );

        TermApi.getInstance().briefTerm(requestBody, observeHelper);
    }

    // Requests the latest app version and its download url from the config api
    public void performGetConfigListRequest() {
        // Asks for exactly two config keys: the latest Android version and its download url.
        List<String> params = new ArrayList<>();
        params.add("android_app_latest_version");
        params.add("android_app_url");

        BriefConfigBody.Params brief = new BriefConfigBody.Params();
        brief.setKeys(params);

        BriefConfigBody briefConfig = new BriefConfigBody(brief);

        // The response is handled by mBriefConfigRequestListener, which drives the version dialog
        // and the term check.
        RequestObserver getConfigListRequest = new RequestObserver(mContext, mBriefConfigRequestListener);

        ConfigApi.getInstance().requestBriefConfig(briefConfig, getConfigListRequest);
    }

    public void performMyReadTermRequest(List<String> types) {
        // Only the logged-in branch sends a request; the start, non-login and finish callbacks do
        // nothing.
        LoginCheckerReflectHelper.MMRMLoginRetryListener callback = new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStateLogin() {
                MyReadTermBody.Params params = new MyReadTermBody.Params(types);
                MyReadTermBody requestBody =
                        new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
                RequestObserver observeHelper = new RequestObserver(mContext,
                        new RequestCallback<MyReadTermResponse>() {
                            @Override
                            public void onRequestSuccess(MyReadTermResponse response) {
                                // Keeps only the requested term types and flattens their terms,
                                // the same filtering the brief term request uses.
                                Stream<TermInformationBean> _temp = Stream.of(response.getData());
                                Stream<TermBean> _readTerms =
                                        _temp.filter(info -> {
                                                    return types.contains(info.getType());
                                                }
                                        )
                                                .flatMap(
                                                        info -> {
                                                            return Stream.of(info.getTerms());
                                                        }
                                                );

                                final List<TermBean> terms = _readTerms.toList();

                                // Saves the terms before calling checkTermCheckDate again, so that
                                // call sees the updated member state.
                                MemberHelper.setMemberAlreadyReadTerm(mContext, terms);

                                checkTermCheckDate();
                            }

                            @Override
                            public void onRequestFailure(boolean isApiToSystem, String code, String message) {

                            }

                            @Override
                            public void onRequestDone(String logMessage) {
                            }
                        }
                );

                TermApi.getInstance().myReadTerm(requestBody, observeHelper);
            }

            @Override
            public void onStateNonLogin() {

            }

            @Override
            public void onFinish() {

            }
        };

        // Starts the login check that may call onStateLogin; the third argument is passed as
        // false.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, callback, false);
    }

    private RequestCallback<BriefConfigResponse> mBriefConfigRequestListener = new RequestCallback<BriefConfigResponse>() {

        // Filled only in onRequestSuccess and read in onRequestDone; without a successful response
        // it keeps its earlier value, which starts as null.
        String latestVersionName;

        @Override
        public void onRequestSuccess(BriefConfigResponse data) {
            ConfigData configData = new ConfigData(data.getData());
            latestVersionName = configData.getLatestVersionName();
            checkVersion(configData.getLatestVersionName(), configData.getUrl());
        }

        @Override
        public void onRequestFailure(boolean isApiToSystem, String code, String message) {

        }

        @Override
        public void onRequestDone(String logMessage) {
            String currentVersionName = AndroidUtils.getBeforeDash(BuildConfigManager.getVersionName());
            Timber.d("currentVersion %s", currentVersionName);
            Timber.d("latestVersion %s", latestVersionName);
            // The term check runs only when isVersionMatch and isNewerVersion both return false
            // for the latest version against the current version cut at its dash.
            if (!UpdateDialogHelper.isVersionMatch(latestVersionName, currentVersionName) && !UpdateDialogHelper.isNewerVersion(latestVersionName, currentVersionName)) {
                checkTermCheckDate();
            }
        }
    };
}
