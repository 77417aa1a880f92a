/*
 * Converts in both directions between the security question codes sq01 to sq07 and their localized
 * display text, rebuilding the map from string resources on each call. An unknown key, a null key,
 * or a question whose text resolves to an empty string all give an empty string.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.theme.AppManager;

import java.util.HashMap;
import java.util.Map;

public class MemberSecurityQuestionHelper {
    /**
     * Because of the isEmpty test, the caller cannot tell a missing code from a code whose
     * resource text is empty; both return an empty string.
     */
    public static String getSecurityQuestionDisplayText(Context context, String securityQuestionEnum) {
        Map<String, String> securityQuestionMap = new HashMap<>();
        securityQuestionMap.put("sq01", context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq01")));
        securityQuestionMap.put("sq02", context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq02")));
        securityQuestionMap.put("sq03", context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq03")));
        securityQuestionMap.put("sq04", context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq04")));
        securityQuestionMap.put("sq05", context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq05")));
        securityQuestionMap.put("sq06", context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq06")));
        securityQuestionMap.put("sq07", context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq07")));

        return !TextUtils.isEmpty(securityQuestionMap.get(securityQuestionEnum)) ? securityQuestionMap.get(securityQuestionEnum) : "";
    }

    /**
     * Keys are display texts, so if two questions share identical text the later put wins. For
     * example, if sq02 and sq05 had the same text, that text would map to sq05. The input must
     * match the current locale's resource text exactly.
     */
    public static String getSecurityQuestionEnum(Context context, String securityQuestionDisplayText) {
        Map<String, String> securityQuestionMap = new HashMap<>();
        securityQuestionMap.put(context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq01")), "sq01");
        securityQuestionMap.put(context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq02")), "sq02");
        securityQuestionMap.put(context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq03")), "sq03");
        securityQuestionMap.put(context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq04")), "sq04");
        securityQuestionMap.put(context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq05")), "sq05");
        securityQuestionMap.put(context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq06")), "sq06");
        securityQuestionMap.put(context.getString(AppManager.getInstance().getStringId("membersecurityquestion_sq07")), "sq07");

        return !TextUtils.isEmpty(securityQuestionMap.get(securityQuestionDisplayText)) ? securityQuestionMap.get(securityQuestionDisplayText) : "";
    }

}
