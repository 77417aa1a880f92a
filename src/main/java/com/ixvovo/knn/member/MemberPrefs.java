/*
 * Keeps the member's e-invoice carrier number, mobile and name in the private member_prefs
 * SharedPreferences file. Each value is encrypted with EncryptHelper's AES helper before writing
 * and decrypted on read. Each getter returns an empty string when nothing is stored.
 */
package com.ixvovo.knn.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

public class MemberPrefs {

    public static void clearMemberPrefs(Context context) {
        // Removes every key in member_prefs at once; apply updates the in-memory copy immediately
        // and writes the file in the background.
        SharedPreferences.Editor editor = context.getSharedPreferences("member_prefs", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /* Member */

    public static void saveEInvoiceCarrierNo(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("member_prefs", Context.MODE_PRIVATE).edit();
        // Only the encrypted text is stored, so the value must be read back through the matching
        // getter rather than straight from the file.
        editor.putString("einvoice_carrier_no", EncryptHelper.encryptParamsAES(context, value));
        editor.apply();
    }

    public static String getEInvoiceCarrierNo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("member_prefs", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("einvoice_carrier_no", "");

        // An absent key reads as the empty default and returns empty without calling the
        // decrypter; any other stored text is passed to the matching AES decrypt helper.
        return !TextUtils.isEmpty(value) ? EncryptHelper.decryptParamsAES(context, value) : "";
    }

    public static void saveMemberMobile(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("member_prefs", Context.MODE_PRIVATE).edit();
        editor.putString("member_mobile", EncryptHelper.encryptParamsAES(context, value));
        editor.apply();
    }

    public static String getMemberMobile(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("member_prefs", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("member_mobile", "");

        return !TextUtils.isEmpty(value) ? EncryptHelper.decryptParamsAES(context, value) : "";
    }

    public static void saveMemberName(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("member_prefs", Context.MODE_PRIVATE).edit();
        editor.putString("member_name", EncryptHelper.encryptParamsAES(context, value));
        editor.apply();
    }

    public static String getMemberName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("member_prefs", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("member_name", "");

        return !TextUtils.isEmpty(value) ? EncryptHelper.decryptParamsAES(context, value) : "";
    }
}
