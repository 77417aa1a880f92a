/*
 * Text input form item that adds an optional, replaceable format check on top of the base item's
 * own validation. The base error takes priority, and a format error is reported only when a
 * validator is set and rejects the current input.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.wmaformview.items.EditTextItem;

public class AccountItem extends EditTextItem {
    private FormItemFormatValidator formatValidator;

    public AccountItem(Context context) {
        super(context);
    }

    public AccountItem(Context context, String hint) {
        super(context, hint);
    }

    public void clearFormatValidator() {
        formatValidator = null;
    }

    @Override
    public String getErrorMsg() {
        // The format check runs only when the base item reports no error. An empty string means no
        // error on every path.
        String superErrorMsg = super.getErrorMsg();

        if (!TextUtils.isEmpty(superErrorMsg)) {
            return superErrorMsg;
        }

        if (formatValidator != null) {
            if (!formatValidator.formatValidate(getInputString())) {
                return formatValidator.validationErrorMessage();
            } else {
                return "";
            }
        }

        return "";
    }

    public void setFormatValidator(FormItemFormatValidator formatValidator) {
        this.formatValidator = formatValidator;
    }
}
