package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * A text of the JSON config assets names a string resource (for example "memberhome_title") or,
 * when no string of that name exists, is the text itself.
 */
final class LocalizedText {

    private LocalizedText() {
    }

    static String resolve(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int stringId = isResourceName(text) ? AppManager.getInstance().getStringId(text) : 0;
        return stringId != 0 ? context.getString(stringId) : text;
    }

    /**
     * Only a text that can be a resource name is looked up; getIdentifier would read a number
     * such as "1200" as a resource id.
     */
    static boolean isResourceName(String text) {
        return text.matches("[A-Za-z_][A-Za-z0-9_.]*");
    }
}
