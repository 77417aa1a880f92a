package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in member's local state: access token, member number, the terms the member has
 * already read and the date of the last terms check. A member is logged in while an access token
 * is stored.
 */
public class MemberHelper {
    /** Not the app's own member_prefs file, which the app clears whenever the profile opens. */
    private static final String PREFS_MEMBER = "mmrm_member_session";
    private static final String KEY_ACCESS_TOKEN = "member_access_token";
    private static final String KEY_MEMBER_NO = "member_no";
    private static final String KEY_READ_TERMS = "member_already_read_term";
    private static final String KEY_TERM_CHECK_DATE = "member_term_check_date";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(AppManager.getInstance().resolveConfigPath(PREFS_MEMBER),
                Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getMemberAccessToken(context));
    }

    public static String getMemberAccessToken(Context context) {
        return getPrefs(context).getString(KEY_ACCESS_TOKEN, "");
    }

    /**
     * A new token starts a new session: the read-term list and the terms check date of the
     * previous one are dropped.
     */
    public static void setMemberAccessToken(Context context, String accessToken) {
        getPrefs(context).edit()
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .remove(KEY_READ_TERMS)
                .remove(KEY_TERM_CHECK_DATE)
                .apply();
    }

    public static String getMemberNo(Context context) {
        return getPrefs(context).getString(KEY_MEMBER_NO, "");
    }

    public static void setMemberNo(Context context, String memberNo) {
        getPrefs(context).edit().putString(KEY_MEMBER_NO, memberNo).apply();
    }

    /**
     * Logs the member out through the member module (MemberReflectHelper), which ends with
     * clearMemberData.
     */
    public static void logout(Context context) {
        MemberReflectHelper.getInstance().MMRMLogout(context, null);
    }

    /**
     * Drops everything stored for the member.
     */
    public static void clearMemberData(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    /**
     * Keyed by term id (as a string). Empty before the read terms were fetched.
     */
    public static Map<String, TermBean> getMemberAlreadyReadTerm(Context context) {
        String json = getPrefs(context).getString(KEY_READ_TERMS, null);
        Map<String, TermBean> terms = null;
        if (!TextUtils.isEmpty(json)) {
            terms = new Gson().fromJson(json, new TypeToken<Map<String, TermBean>>() {
            }.getType());
        }
        return terms != null ? terms : new HashMap<>();
    }

    public static void setMemberAlreadyReadTerm(Context context, List<TermBean> terms) {
        Map<String, TermBean> termMap = new HashMap<>();
        if (terms != null) {
            for (TermBean term : terms) {
                termMap.put(String.valueOf(term.getId()), term);
            }
        }
        getPrefs(context).edit().putString(KEY_READ_TERMS, new Gson().toJson(termMap)).apply();
    }

    /**
     * Adds one term that the member has just read to the stored read terms.
     */
    public static void setMemberAlreadyReadTerm(Context context, TermBean term) {
        Map<String, TermBean> termMap = getMemberAlreadyReadTerm(context);
        termMap.put(String.valueOf(term.getId()), term);
        getPrefs(context).edit().putString(KEY_READ_TERMS, new Gson().toJson(termMap)).apply();
    }

    /**
     * True once the read terms of this session were stored (even an empty list).
     */
    public static boolean isMemberAlreadyReadTermGetSuccess(Context context) {
        return getPrefs(context).contains(KEY_READ_TERMS);
    }

    /**
     * Null when no terms check was recorded.
     */
    public static Calendar getMemberTermCheckDateCalendar(Context context) {
        long time = getPrefs(context).getLong(KEY_TERM_CHECK_DATE, 0);
        if (time == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * Records now as the date of the last terms check.
     */
    public static void updateMemberTermCheck(Context context) {
        getPrefs(context).edit().putLong(KEY_TERM_CHECK_DATE, System.currentTimeMillis()).apply();
    }
}
