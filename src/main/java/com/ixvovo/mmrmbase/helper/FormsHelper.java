/*
 * Loads a Forms model from a JSON asset at the given path and exposes its Member section; a
 * missing or unreadable asset yields an empty Forms instead of null.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.Forms;
import com.ixvovo.mmrmbase.model.local.Member;

import static app.helper.AndroidUtils.loadJsonAsset;

public class FormsHelper {

    private Forms mForms;

    public FormsHelper(Context context, String filePath) {
        mForms = loadJsonAsset(context, filePath, Forms.class);
        // The fallback to a new Forms keeps getMember from dereferencing a null field.
        if (mForms == null) {
            mForms = new Forms();
        }
    }

    public Member getMember() {
        return mForms.getMember();
    }
}
