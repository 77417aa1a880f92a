/*
 * A titled text-input row with an optional trailing icon. getErrorMsg checks emptiness first, then
 * the pattern stored in the base class, and paints the row through showError or clearError. These
 * swap the text color and, when one was set, the background. Separately, setEditChangeRegexPattern
 * installs an input filter that checks each edit against its own pattern as the user types and can
 * notify a mismatch listener. Cursor and selection-handle tinting reach into private TextView
 * fields by reflection. They do nothing when those fields are absent.
 */
package com.ixvovo.wmaformview.items;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResId;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class EditTextItem extends BaseItem {

    public interface RightIconClickListener {
        void onClick();
    }

    public interface RegexMismatchListener {
        void onRegexMismatch(EditTextItem item);
    }

    /**
     * editTextColor and errorTextColor stay 0 until their setters run, and 0 is a fully
     * transparent Android color, so set both before validating.
     */
    private int editTextColor;
    private int errorTextColor;
    private int inputMaxLength;

    private String emptyErrorMessage;
    private String regexErrorMessage;
    /**
     * Checked on every edit by filterInput; it is separate from the base-class pattern used at
     * validation time.
     */
    private String editChangeRegexPattern;

    private Drawable background;
    private Drawable errorBackground;

    private EditText editText;
    private ImageView rightIcon;

    private LinearLayout wholeLayout;
    private TextView titleView;

    private Context context;
    private RegexMismatchListener mismatchListener;

    /**
     * Only the one-argument constructor looks up wholeLayout; with this constructor it stays null
     * and the setPadding overloads cannot be used.
     */
    public EditTextItem(Context context, String type) {
        super(context, type);

        this.context = context;

        titleView = getView().findViewById(ResId.title_text);
        editText = getView().findViewById(ResId.edit_text);
        rightIcon = getView().findViewById(ResId.edit_next);
    }

    public EditTextItem(Context context) {
        super(context);

        this.context = context;

        wholeLayout = getView().findViewById(ResId.whole_layout);
        titleView = getView().findViewById(ResId.title_text);
        editText = getView().findViewById(ResId.edit_text);
        rightIcon = getView().findViewById(ResId.edit_next);
    }

    // Keeps the edit if the resulting text matches the pattern, otherwise strips the rejected characters
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Builds the text the field would hold after the edit: the kept prefix, the inserted slice
        // of source and the kept suffix. Example: dest "12" with "a" typed at the end (destStart =
        // destEnd = 2) gives "12a".
        CharSequence before = dest.subSequence(0, destStart);
        CharSequence inserted = source.subSequence(start, end);
        CharSequence after = dest.subSequence(destEnd, dest.length());
        CharSequence result = TextUtils.concat(before, inserted, after);
        // The pattern must match the whole result; returning source accepts the edit as typed.
        if (Pattern.matches(this.editChangeRegexPattern, result)) {
            return source;
        } else {
            if (this.mismatchListener != null) {
                this.mismatchListener.onRegexMismatch(this);
            }

            // Keyboard input usually arrives as a SpannableStringBuilder, and such an edit is
            // dropped entirely rather than partly filtered.
            if (source instanceof SpannableStringBuilder) {
                return "";
            }

            // Removes every pattern match from source, leaving the characters the pattern rejects.
            // Example: with pattern \d* and pasted "3a", rejected is "a", and the loop below keeps
            // "3".
            String rejected = source.toString().replaceAll(this.editChangeRegexPattern, "");

            // If every character of source matched on its own but the combined text still failed,
            // no single character can be blamed, so the whole insert is refused.
            if (TextUtils.isEmpty(rejected)) {
                return "";
            }

            StringBuilder filtered = new StringBuilder();
            // Drops each character that appears anywhere in rejected, even where that character
            // occurs in a spot that would have matched.
            for (char character : source.toString().toCharArray()) {
                if (rejected.indexOf(character) < 0) {
                    filtered.append(character);
                }
            }

            return filtered.toString();
        }
    }

    private static void invokeClick(RightIconClickListener listener, View view) {

        listener.onClick();
    }

    // Tints the cursor drawables through TextView internals
    private void tintCursor(int color) {

        try {
            // The cursor's resource id is read first so that two fresh copies can be built from
            // it. The editor's mCursorDrawable field then receives a two-element array tinted with
            // SRC_IN, which keeps each drawable's shape and replaces its color.
            Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorResField.setAccessible(true);
            int cursorRes = cursorResField.getInt(this.editText);
            Field field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(this.editText);
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            Drawable[] drawables = new Drawable[]{this.editText.getContext().getResources().getDrawable(cursorRes), this.editText.getContext().getResources().getDrawable(cursorRes)};
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            field.set(editor, drawables);
        } catch (Throwable ignored) {
        }

    }

    // Tints the text selection handles through TextView internals
    private void tintSelectHandles(int color) {

        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            if (!editorField.isAccessible()) {
                editorField.setAccessible(true);
            }

            Object editor = editorField.get(this.editText);
            Class editorClass = editor.getClass();
            // The arrays are index-aligned: the left, right and center handle fields on the editor
            // are paired with the TextView fields that hold their resource ids.
            String[] handleFieldNames = new String[]{"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
            String[] handleResFieldNames = new String[]{"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};

            for (int index = 0; index < 3; ++index) {
                Field handleField = editorClass.getDeclaredField(handleFieldNames[index]);
                if (!handleField.isAccessible()) {
                    handleField.setAccessible(true);
                }

                Drawable handle = (Drawable) handleField.get(editor);
                // A handle the editor has not created yet is loaded from its resource id so it can
                // be tinted before first use.
                if (handle == null) {
                    Field handleResField = TextView.class.getDeclaredField(handleResFieldNames[index]);
                    if (!handleResField.isAccessible()) {
                        handleResField.setAccessible(true);
                    }

                    int handleRes = handleResField.getInt(this.editText);
                    handle = this.editText.getResources().getDrawable(handleRes);
                }

                if (handle != null) {
                    // mutate gives this drawable its own state, so the color filter does not
                    // spread to other users of the same resource.
                    Drawable tinted = handle.mutate();
                    tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    handleField.set(editor, tinted);
                }
            }
        } catch (Exception e) {

            // A failure, such as a field name absent on the running platform, is printed, and any
            // handles not yet reached stay untinted.
            e.printStackTrace();
        }

    }

    public EditTextItem setBackground(Drawable background) {
        // Stored so clearError can restore it after an error background was shown.
        this.background = background;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            this.getView().setBackground(this.background);
        } else {
            this.getView().setBackgroundDrawable(this.background);
        }

        return this;
    }

    public void clearError() {

        // Restores the color from setEditTextColor; the background is restored only when one was
        // set through a setBackground overload.
        this.editText.setTextColor(editTextColor);
        if (this.background != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                this.getView().setBackground(this.background);
            } else {
                this.getView().setBackgroundDrawable(this.background);
            }
        }
    }

    public String getEditChangeRegexPattern() {
        return !TextUtils.isEmpty(this.editChangeRegexPattern) ? this.editChangeRegexPattern : "";
    }

    public EditText getEditText() {
        return this.editText;
    }

    @Override
    public String getErrorMsg() {
        // Order matters: an empty field reports emptyErrorMessage before any pattern check.
        // Success returns "", which the adapter counts as no error. If the message setter was
        // never called, the null returned also counts as no error, even though the error look is
        // painted.
        if (TextUtils.isEmpty(getInputString())) {
            this.showError();
            return this.emptyErrorMessage;
        } else if (this.validateRegexPattern()) {
            this.clearError();
            return "";
        } else {
            this.showError();
            return this.regexErrorMessage;
        }
    }

    public int getInputMaxLength() {
        return this.inputMaxLength;
    }

    public String getInputString() {
        return this.editText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_edit_text;
    }

    public String getTitleText() {

        return !TextUtils.isEmpty(this.titleView.getText().toString()) ? this.titleView.getText().toString() : "";
    }

    public LinearLayout getWholeLayout() {
        return wholeLayout;
    }

    public boolean regexMatches(String regexPattern) {
        return Pattern.matches(regexPattern, this.getInputString());
    }

    public EditTextItem setBackground(int resId) {
        // Resource id 0 clears the background instead of loading a drawable.
        this.background = resId == 0 ? null : ContextCompat.getDrawable(this.context, resId);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            this.getView().setBackground(this.background);
        } else {
            this.getView().setBackgroundDrawable(this.background);
        }

        return this;
    }



    public EditTextItem setCursorColor(int color) {

        // Both steps are best effort; if reflection fails, each leaves its own part untinted.
        this.tintCursor(color);
        this.tintSelectHandles(color);

        return this;
    }

    public EditTextItem setEditChangeRegexPattern(String regexPattern) {

        this.editChangeRegexPattern = regexPattern;
        // Null or empty removes all filters, including any length limit set through
        // setInputMaxLength.
        if (!TextUtils.isEmpty(this.editChangeRegexPattern)) {
            InputFilter[] filters = new InputFilter[]{(source, start, end, dest, destStart, destEnd) -> {
                return filterInput(source, start, end, dest, destStart, destEnd);
            }};

            // setFilters replaces the whole array, so this method and setInputMaxLength undo each
            // other; whichever runs last decides the filtering.
            this.editText.setFilters(filters);
        } else {
            this.editText.setFilters(new InputFilter[0]);
        }

        return this;
    }

    public EditTextItem setEditTextColor(int color) {

        this.editTextColor = color;
        this.editText.setTextColor(this.editTextColor);

        return this;
    }

    public EditTextItem setEditTextEnabled(boolean isEnabled) {
        this.editText.setEnabled(isEnabled);

        return this;
    }

    public EditTextItem setEditTextSize(int dimenId) {
        // The pixel unit matches the pixel value getDimension returns.
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(dimenId));

        return this;
    }

    public EditTextItem setEmptyErrorMessage(String emptyErrorText) {
        this.emptyErrorMessage = emptyErrorText;

        return this;
    }

    public EditTextItem setErrorBackground(Drawable background) {
        this.errorBackground = background;

        return this;
    }

    public EditTextItem setErrorBackground(int resId) {
        this.errorBackground = resId == 0 ? null : ContextCompat.getDrawable(this.context, resId);

        return this;
    }

    public EditTextItem setErrorTextColor(int color) {
        this.errorTextColor = color;

        return this;
    }

    public EditTextItem setHint(String hintText) {
        if (!TextUtils.isEmpty(hintText)) {
            // A null or empty hint is ignored, leaving any earlier hint in place.
            this.editText.setHint(hintText);
        }

        return this;
    }

    public EditTextItem setHint(int resId) {
        this.editText.setHint(resId);

        return this;
    }

    public EditTextItem setHintTextColor(int color) {
        this.editText.setHintTextColor(color);

        return this;
    }

    public EditTextItem setInputMaxLength(int length) {
        // Also removes a filter installed by setEditChangeRegexPattern; inputMaxLength is only
        // recorded so getInputMaxLength can report it.
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        this.inputMaxLength = length;

        return this;
    }

    public EditTextItem setInputString(int resId) {

        this.editText.setText(resId);

        return this;
    }

    public EditTextItem setInputString(String inputString) {
        this.editText.setText(inputString);

        return this;
    }

    public EditTextItem setInputType(int inputType) {

        this.editText.setInputType(inputType);

        return this;
    }

    public EditTextItem setOnEditChangeRegexPatternNonMatchListener(RegexMismatchListener listener) {

        this.mismatchListener = listener;

        return this;
    }

    public EditTextItem setOnRightIconClickListener(RightIconClickListener listener) {

        // The listener is captured at this call; a click calls its onClick without passing the
        // view.
        this.rightIcon.setOnClickListener(view -> invokeClick(listener, view));

        return this;
    }

    public EditTextItem setPadding(int padding) {

        this.wholeLayout.setPadding(padding, padding, padding, padding);

        return this;
    }

    public EditTextItem setPadding(int left, int top, int right, int bottom) {

        this.wholeLayout.setPadding(left, top, right, bottom);

        return this;
    }

    public EditTextItem setRegexErrorMessage(String regexErrorText) {
        this.regexErrorMessage = regexErrorText;

        return this;
    }

    public EditTextItem setRightIcon(int resId) {
        this.rightIcon.setImageDrawable(this.context.getResources().getDrawable(resId));

        return this;
    }

    public EditTextItem setRightIcon(int resId, boolean isVisible) {
        this.rightIcon.setImageDrawable(this.context.getResources().getDrawable(resId));
        this.setRightIconVisibility(isVisible);

        return this;
    }

    public EditTextItem setRightIconVisibility(boolean isVisible) {

        // GONE also frees the icon's space in the layout, unlike INVISIBLE.
        this.rightIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        return this;
    }

    public EditTextItem setTitleLeftIcon(int leftIcon, int padding) {
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        this.titleView.setCompoundDrawablePadding(padding);

        return this;
    }

    public EditTextItem setTitleText(String titleText) {
        this.titleView.setText(titleText);

        return this;
    }

    public EditTextItem setTitleText(int resId) {
        this.titleView.setText(resId);

        return this;
    }

    public EditTextItem setTitleTextColor(int color) {
        this.titleView.setTextColor(color);

        return this;
    }

    public EditTextItem setTitleTextSize(int dimenId) {
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(dimenId));

        return this;
    }

    public void showError() {

        this.editText.setTextColor(this.errorTextColor);
        // The text color always switches, but the background switches only when an error drawable
        // was set.
        if (this.errorBackground != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                this.getView().setBackground(this.errorBackground);
            } else {
                this.getView().setBackgroundDrawable(this.errorBackground);
            }
        }
    }

    public boolean validateEmail() {

        // Case-insensitive. Before the @ come one or more letters, digits or . _ % + -; after it
        // come a domain of letters, digits, dots or hyphens, then a dot and 2 to 6 letters.
        // Pattern.matches requires the whole input to match.
        return this.regexMatches("(?i)^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$");
    }

    public boolean validateGeneralCarrier() {

        // Accepts a slash followed by exactly seven characters drawn from digits, uppercase
        // letters, plus, hyphen and dot.
        return this.regexMatches("^\\/[0-9A-Z\\+\\-\\.]{7}$");
    }

    @Override
    public boolean validateRegexPattern() {
        // With no pattern set, the field passes this check.
        return !TextUtils.isEmpty(this.getRegexPattern()) ? this.regexMatches(this.getRegexPattern()) : true;
    }

    // Weighted digit checksum; when the seventh digit is 7 a remainder of 9 is also accepted
    public boolean validateUnitCode() {

        if (!this.regexMatches("^\\d{8}$")) {
            return false;
        } else {
            // Each digit is multiplied by its weight and the product's decimal digits are added;
            // the largest product is 9 x 4 = 36, so it never has more than two digits.
            int[] weights = new int[]{1, 2, 1, 2, 1, 2, 4, 1};
            boolean valid = true;

            int sum = 0;
            for (int index = 0; index <= 7; ++index) {
                int product = Character.getNumericValue(this.getInputString().charAt(index)) * weights[index];
                int ones = product % 10;
                // Adds the ones digit and the tens digit; for example, 28 gives 8 + 2 = 10.
                sum += ones + (product - ones) / 10;
            }

            int remainder = sum % 10;
            if (remainder != 0) {
                // Example: "12345675" gives digit sums 1, 4, 3, 8, 5, 3, 10 and 5, a total of 39
                // with remainder 9. The seventh character is '7', so the code is accepted.
                if (remainder != 9 || this.getInputString().charAt(6) != '7') {
                    valid = false;
                }
            }

            return valid;
        }
    }
}
