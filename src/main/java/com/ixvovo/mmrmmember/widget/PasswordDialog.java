/*
 * Wraps an Android Dialog that asks for a password, with a button that shows or hides the text and
 * an optional regex check. create builds the views through initView and attaches the
 * DialogListener. show opens the dialog only while the context's activity is not destroyed, then
 * focuses the input and raises the keyboard. Both buttons dismiss the dialog and toggle the
 * keyboard first. Confirm then either passes the text to onConfirmClick or, when a set pattern
 * does not match, shows an error dialog whose callback reopens this one.
 */
package com.ixvovo.mmrmmember.widget;

import app.helper.AndroidUtils;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.MemberLayouts;
import com.ixvovo.mmrmmember.MemberStyles;
import com.ixvovo.mmrmmember.ResourceIds;


import java.util.regex.Pattern;

public class PasswordDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private EditText input;
    private ImageView visibilityButton;
    private Button confirmButton;
    private Button cancelButton;
    private DialogListener listener;
    /**
     * Starts false to match the masked input type set in initView.
     */
    private boolean passwordVisible = false;
    /**
     * A value of 0 here or in hiddenIconResId makes togglePasswordVisibility fall back to the
     * themed mipmap.
     */
    private int visibleIconResId;
    private int hiddenIconResId;
    /**
     * A regular expression that must match the whole password; null or empty turns the check off.
     */
    private String pattern;


    /**
     * Private so that instances come from create, which also sets the listener.
     */
    private PasswordDialog(Context context) {
        this.context = context;
        initView();
    }

    public static PasswordDialog create(Context context, DialogListener listener) {
        PasswordDialog dialog = new PasswordDialog(context);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Flips the flag first, then sets the icon and the transformation method to match the new
     * state.
     */
    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            if (hiddenIconResId != 0) {
                visibilityButton.setImageResource(hiddenIconResId);
            } else {
                visibilityButton.setImageResource(AppManager.getInstance().getMipmapId("btn_common_password_visible_n"));
            }

            // The cursor position is saved and restored around the swap of the transformation
            // method, so the caret stays where the user left it.
            int selectionEnd = input.getSelectionEnd();
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            input.setSelection(selectionEnd);
        } else {
            if (visibleIconResId != 0) {
                visibilityButton.setImageResource(visibleIconResId);
            } else {
                visibilityButton.setImageResource(AppManager.getInstance().getMipmapId("btn_common_password_visible_h"));
            }

            int selectionEnd = input.getSelectionEnd();
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            input.setSelection(selectionEnd);
        }
    }

    /**
     * Returns the raw text, whether or not it is currently masked.
     */
    public String getPassword() {
        return input.getText().toString();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Read on each confirm click, so a change applies to the next confirmation.
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    protected void initView() {
        View view = LayoutInflater.from(context).inflate(MemberLayouts.view_password_dialog, null);
        view.setBackgroundColor(Color.TRANSPARENT);
        titleView = view.findViewById(ResourceIds.dialog_title);
        input = view.findViewById(ResourceIds.dialog_content);
        visibilityButton = view.findViewById(ResourceIds.password_visibility_button);
        confirmButton = view.findViewById(ResourceIds.dialog_right_btn);
        cancelButton = view.findViewById(ResourceIds.dialog_left_btn);

        input.setBackgroundColor(AppManager.getInstance().getColor("fixed_white"));
        visibilityButton.setBackgroundColor(AppManager.getInstance().getColor("fixed_white"));
        visibilityButton.setImageResource(AppManager.getInstance().getMipmapId("btn_common_password_visible_h"));

        dialog = new Dialog(context, MemberStyles.CommonDialog);
        // Back presses and outside touches do not close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(view);

        titleView.setText(context.getText(AppManager.getInstance().getStringId("memberverify_title")));
        confirmButton.setText(AppManager.getInstance().getStringId("g_ok"));
        cancelButton.setText(AppManager.getInstance().getStringId("g_cancel"));
        input.setHint(context.getText(AppManager.getInstance().getStringId("memberverify_p_password")));
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Autofill hints exist only from API level 26, so older versions skip this call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            input.setAutofillHints("password");
        }

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            AndroidUtils.toggleKeyboard(context);
            if (listener != null) {
                listener.onCancelClick();
            }
        });

        confirmButton.setOnClickListener(v -> {
            // The dialog is dismissed before validation. On a mismatch it is reopened from the
            // error dialog's callback, and the same input view still holds the typed text.
            dialog.dismiss();
            AndroidUtils.toggleKeyboard(context);
            if(!TextUtils.isEmpty(pattern)) {
                // Pattern.matches needs the entire string to match. For example, "\\d{6}" accepts
                // "123456" but rejects "123456a".
                if (Pattern.matches(pattern, getPassword())) {
                    if (listener != null) {
                        listener.onConfirmClick(getPassword());
                    }
                } else {
                    Utility.showCommonDialog(context, context.getString(AppManager.getInstance().getStringId("g_e_formincorrectpwdformat")),
                            context -> PasswordDialog.this.show());
                }
            } else {
                if (listener != null) {
                    listener.onConfirmClick(getPassword());
                }
            }
        });

        visibilityButton.setOnClickListener(v -> {
            togglePasswordVisibility();
        });

    }

    /**
     * The activity check keeps the dialog from being shown on a destroyed activity; the keyboard
     * is raised after the input has focus.
     */
    public void show() {
        if (dialog != null && !AndroidUtils.isActivityDestroyed(context)) {
            dialog.show();
            input.requestFocus();
            AndroidUtils.showKeyboard(context);
        }
    }

    /**
     * onConfirmClick receives the text only when no pattern is set or the pattern matches it.
     */
    public interface DialogListener {
        void onCancelClick();

        void onConfirmClick(String password);
    }
}
