/*
 * Adds a show/hide toggle and an optional confirm-password check on top of EditTextItem. The right
 * icon flips visibility through setPasswordVisibility, which swaps the transformation method and
 * the icon. getErrorMsg adds a mismatch message when a linked field has text that differs from
 * this one.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.ixvovo.wmaformview.items.EditTextItem;

public class PasswordItem extends EditTextItem {

    private String mPasswordNotEqualMessage;
    private int mInvisibleIconRes;
    private boolean mIsShowPassword = false;
    private int mVisibleIconRes;
    private EditTextItem mValidateEqualItem;

    public PasswordItem(Context context) {
        this(context, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * The toggle icon is shown immediately but has no image until setPasswordVisibilityButtonImage
     * supplies one.
     */
    public PasswordItem(Context context, int inputType) {
        super(context);
        setInputType(inputType);
        setRightIconVisibility(true);
        setOnRightIconClickListener(() -> setPasswordVisibility(!mIsShowPassword));
    }

    /**
     * The parent's validation wins. The equality check runs only when the linked field is
     * non-empty, so an empty original field never causes a mismatch error.
     */
    @Override
    public String getErrorMsg() {
        String msg = super.getErrorMsg();
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (mValidateEqualItem != null && !TextUtils.isEmpty(mValidateEqualItem.getInputString())) {
            String first = mValidateEqualItem.getInputString();
            if (!TextUtils.equals(getInputString(), first)) {
                msg = getPasswordNotEqualMessage();
            }
        }
        return msg;
    }

    public boolean getIsShowPassword() {
        return mIsShowPassword;
    }

    public String getPasswordNotEqualMessage() {
        return mPasswordNotEqualMessage == null ? "" : mPasswordNotEqualMessage;
    }

    /**
     * When the password is shown, the "invisible" icon is displayed as the action that will hide
     * it again. Zero icon ids leave the current icon unchanged.
     */
    public void setPasswordVisibility(boolean isVisible) {
        int selection;
        mIsShowPassword = isVisible;
        if (mIsShowPassword) {
            if (mInvisibleIconRes != 0) {
                setRightIcon(mInvisibleIconRes);
            }
            // The cursor position is saved before the transformation method changes and restored
            // afterwards, so toggling does not move the caret.
            selection = getEditText().getSelectionEnd();
            getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            if (mVisibleIconRes != 0) {
                setRightIcon(mVisibleIconRes);
            }
            selection = getEditText().getSelectionEnd();
            getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        getEditText().setSelection(selection);

    }

    /**
     * Applies whichever icon matches the current state right away, so the order of this call and
     * setPasswordVisibility does not matter.
     */
    public void setPasswordVisibilityButtonImage(int resInVisible, int resVisible) {
        mVisibleIconRes = resVisible;
        mInvisibleIconRes = resInVisible;
        if (mIsShowPassword) {
            if (mInvisibleIconRes != 0) {
                setRightIcon(mInvisibleIconRes);
            }
        } else {
            if (mVisibleIconRes != 0) {
                setRightIcon(mVisibleIconRes);
            }
        }
    }

    public void setValidateEqualItem(EditTextItem editTextItem) {
        mValidateEqualItem = editTextItem;
    }

    public void setValidateNotEqualMessage(String message) {
        mPasswordNotEqualMessage = message;
    }
}
