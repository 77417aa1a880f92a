/*
 * Persists the coupon-transfer term as JSON under the key term in private shared preferences. The
 * preferences name comes from AppManager's config path resolution. getTerm returns the stored JSON
 * string unparsed, or an empty string if nothing was saved.
 */
package com.ixvovo.mmrmmycoupon.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmtermapi.model.TermBean;

public class CouponTransferTermStore {

    private static String getTermPrefName() {
        return AppManager.getInstance().resolveConfigPath("coupon_transfer_term_pref");
    }

    public static String getTerm(Context context) {
        SharedPreferences pref = context.getSharedPreferences(getTermPrefName(), Context.MODE_PRIVATE);
        return pref.getString("term", "");
    }


    /**
     * 存轉贈term
     */
    public static void saveTerm(Context context, TermBean eodTerm) {
        SharedPreferences pref = context.getSharedPreferences(getTermPrefName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        Gson gson = new Gson();
        editor.putString("term", gson.toJson(eodTerm));

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getTerm right after still sees the new value.
        editor.apply();
    }


}
