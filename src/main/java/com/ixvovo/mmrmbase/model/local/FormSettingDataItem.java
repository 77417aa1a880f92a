package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.InputType;

/**
 * An item of a config form. item_id says which member field the row edits. edit_type 0 makes
 * the row read-only, 1 editable and 2 editable while it is still empty. input_type ("text",
 * "number", "phone", "email", "password") and capitalization ("characters", "words",
 * "sentences") set the keyboard of editable text rows.
 */
public class FormSettingDataItem {
    private int item_id;
    private String key;
    private String title;
    private String placeholder;
    private String default_value;
    private String disable_message;
    private int edit_type;
    private String input_type;
    private String capitalization;
    private boolean required;
    private boolean hidden;

    public int getItem_id() {
        return item_id;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getTitle(Context context) {
        return LocalizedText.resolve(context, title);
    }

    public String getPlaceholder(Context context) {
        return LocalizedText.resolve(context, placeholder);
    }

    public String getDefault_value() {
        return default_value == null ? "" : default_value;
    }

    public String getDisableMessage(Context context) {
        return LocalizedText.resolve(context, disable_message);
    }

    public int getEdit_type() {
        return edit_type;
    }

    /**
     * The InputType of input_type; plain text for a missing or unknown value.
     */
    public int getEditTextInputType() {
        if (input_type == null) {
            return InputType.TYPE_CLASS_TEXT;
        }
        switch (input_type) {
            case "number":
                return InputType.TYPE_CLASS_NUMBER;
            case "phone":
                return InputType.TYPE_CLASS_PHONE;
            case "email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * The InputType capitalization flag of capitalization; Integer.MIN_VALUE when none is set.
     */
    public int getCapitalizationType() {
        if (capitalization == null) {
            return Integer.MIN_VALUE;
        }
        switch (capitalization) {
            case "characters":
                return InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            case "words":
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            case "sentences":
                return InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            default:
                return Integer.MIN_VALUE;
        }
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
