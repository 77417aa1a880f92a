/*
 * Converts between the localized gender labels and the one-letter codes M, F and S. Each call
 * builds a fresh map from string resources, and an unmatched value returns an empty string.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.theme.AppManager;

import java.util.HashMap;
import java.util.Map;

public class GenderHelper {
    /**
     * Lookup is by exact label text in the current locale, so a label in another language or with
     * extra spaces maps to an empty string; a null gender also gives an empty string.
     */
    public static String getAbbrFromGender(Context context, String gender) {
        Map<String, String> genderMap = new HashMap<>();
        genderMap.put(context.getString(AppManager.getInstance().getStringId("membergender_male")), "M");
        genderMap.put(context.getString(AppManager.getInstance().getStringId("membergender_female")), "F");
        genderMap.put(context.getString(AppManager.getInstance().getStringId("membergender_secret")), "S");

        return genderMap.get(gender) != null ? genderMap.get(gender) : "";
    }

    public static String getGenderFromAbbr(Context context, String abbr) {
        Map<String, String> genderMap = new HashMap<>();
        genderMap.put("M", context.getString(AppManager.getInstance().getStringId("membergender_male")));
        genderMap.put("F", context.getString(AppManager.getInstance().getStringId("membergender_female")));
        genderMap.put("S", context.getString(AppManager.getInstance().getStringId("membergender_secret")));

        return genderMap.get(abbr) != null ? genderMap.get(abbr) : "";
    }
}
