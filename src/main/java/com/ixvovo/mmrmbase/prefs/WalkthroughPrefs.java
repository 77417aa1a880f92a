/*
 * Stores one walkthrough version number in a fixed SharedPreferences file; the name has no config
 * prefix, so every config shares it.
 */
package com.ixvovo.mmrmbase.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class WalkthroughPrefs {

    private static final String PREFS_WALKTHROUGH = "walkthrough_pref";

    public static int getVersion(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PREFS_WALKTHROUGH,
                Context.MODE_PRIVATE);
        // Returns 0 when no version has been stored yet.
        return preferences.getInt("version", 0);
    }

    public static void setVersion(Context context, int version){
        SharedPreferences preferences = context.getSharedPreferences(PREFS_WALKTHROUGH,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putInt("version", version);
        prefsEditor.apply();
    }
}
