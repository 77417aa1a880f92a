/*
 * A text input for a security answer that adds an emoji check after the base validation.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.wmaformview.items.EditTextItem;

public class SecurityQuestionAnswerItem extends EditTextItem {
    private String mContainsEmojiMessage;

    public SecurityQuestionAnswerItem(Context formName) {
		super(formName);
	}

    public String getContainsEmojiMessage() {
        return mContainsEmojiMessage == null ? "" : mContainsEmojiMessage;
    }

    @Override
    public String getErrorMsg() {
        String errorMsg = super.getErrorMsg();
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }

        // Base validation errors take precedence; only input that passes them is checked for
        // emoji, which yields the configured message, or an empty string if none was set.
        if (Utility.containsEmoji(getInputString())) {
            return getContainsEmojiMessage();
        } else {
            return errorMsg;
        }
    }

    public SecurityQuestionAnswerItem setContainsEmojiMessage(String containsEmojiMessage) {
        mContainsEmojiMessage = containsEmojiMessage;
        return this;
    }
}
