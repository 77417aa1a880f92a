/*
 * Keeps, per signed-in member, the time each message was last read, in a private SharedPreferences
 * file whose name comes from AppManager's config path. All members share one JSON string under a
 * single key, shaped as member number to a map of message ID to timestamp, which both methods
 * decode with Gson. Without a member number the getter answers 0 and the setter returns without
 * storing anything.
 */
package com.ixvovo.mmrmmessage.read;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 訊息列表的讀取紀錄儲存工具
 */
public class MessageReadStore {
    /**
     * Key of the one JSON string holding every member's read times, e.g. {"A":{"7":5}} for member
     * A having read message 7 at time 5.
     */
    private static final String MEMBER_MESSAGE_READ = "member_message_read";

    /**
     * 取得訊息已讀取時間
     *
     * @param context  傳入的 context
     * @param messageId 訊息編號
     *
     * @return 回傳時間戳記
     */
    public static Long getMessageReadTime(Context context, String messageId) {
        String memberNo = MemberHelper.getMemberNo(context);
        // No member signed in means there is no bucket to look in, so 0 stands for never read.
        if (TextUtils.isEmpty(memberNo)) {
            return 0L;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);

        // Decodes the whole store on each call; before anything has been saved Gson yields no map,
        // which the null check below covers.
        Map<String, Map<String, Long>> messageReadMap =
                new Gson().fromJson(sharedPreferences.getString(MEMBER_MESSAGE_READ, ""),
                        new TypeToken<Map<String, Map<String, Long>>>() {}.getType());

        if (messageReadMap != null) {
            Map<String, Long> memberMessageReadMap = messageReadMap.get(memberNo);
            // A missing member bucket and a missing message both answer 0, the same value as never
            // read.
            if (memberMessageReadMap == null || !memberMessageReadMap.containsKey(messageId)) {
                return 0L;
            }

            return memberMessageReadMap.get(messageId);
        }

        return 0L;
    }

    /**
     * Both methods must open the same file, so the name is resolved in this one place.
     */
    private static String getPrefsName() {
        return AppManager.getInstance().resolveConfigPath("message_prefs");
    }

    /**
     *　儲存訊息已讀取時間
     *
     * @param context  傳入的 context
     * @param messageId 訊息編號
     * @param timestamp 要儲存的已讀取時間戳記
     */
    public static void setMessageReadTime(Context context, String messageId, Long timestamp) {
        String memberNo = MemberHelper.getMemberNo(context);
        if (TextUtils.isEmpty(memberNo)) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);

        Type type = new TypeToken<Map<String, Map<String, Long>>>() {}.getType();
        Map<String, Map<String, Long>> messageReadMap =
                new Gson().fromJson(sharedPreferences.getString(MEMBER_MESSAGE_READ, ""), type);

        // Starts an empty store when nothing has been saved yet.
        if (messageReadMap == null) {
            messageReadMap = new HashMap<>();
        }

        // Adds or overwrites this message's time in the member's existing bucket, while a new
        // member gets a fresh bucket holding just this entry; other members' buckets are written
        // back unchanged.
        if (messageReadMap.containsKey(memberNo)) {
            Map<String, Long> memberMessageReadMap = messageReadMap.get(memberNo);

            if (memberMessageReadMap != null) {
                memberMessageReadMap.put(messageId, timestamp);

                messageReadMap.put(memberNo, memberMessageReadMap);
            }
        } else {
            Map<String, Long> memberMessageReadMap = new HashMap<>();
            memberMessageReadMap.put(messageId, timestamp);

            messageReadMap.put(memberNo, memberMessageReadMap);
        }

        // The whole map is serialized again and stored with apply, which updates memory at once
        // and writes to disk in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MEMBER_MESSAGE_READ, new Gson().toJson(messageReadMap));
        editor.apply();
    }
}
