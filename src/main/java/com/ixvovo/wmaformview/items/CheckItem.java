/*
 * A checkbox row that can be made mandatory. Calling setErrorMessage switches validation on. After
 * that, getErrorMsg returns the message and swaps the root view to the error drawable while the
 * box is unchecked, and otherwise restores the normal drawable and returns null. All setters
 * return this for chaining.
 */
package com.ixvovo.wmaformview.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResDrawable;
import com.ixvovo.wmaformview.ResId;

public class CheckItem extends BaseItem {

    private String errorMessage;
    /**
     * Stays false until setErrorMessage runs, so without a message the box is never reported as an
     * error.
     */
    private boolean validationEnabled = false;
    /**
     * Null until setErrorBackground runs; showing an error while it is still null removes the root
     * background.
     */
    private Drawable errorBackground;
    private Drawable normalBackground;

    private CheckBox checkBox;
    private TextView titleView;
    private ImageView rightIcon;
    private RelativeLayout wholeLayout;
    private Context context;

    public CheckItem(Context context) {
        super(context);

        this.context = context;

        wholeLayout = getView().findViewById(ResId.wholeLayout);
        checkBox = getView().findViewById(ResId.checkbox);
        titleView = getView().findViewById(ResId.title);
        rightIcon = getView().findViewById(ResId.right_icon);
        RelativeLayout rightLayout = getView().findViewById(ResId.right_layout);

        // This is what clearError restores; setBackground replaces it.
        normalBackground = ContextCompat.getDrawable(context, ResDrawable.common_bg_corner);
    }

    private void showError() {

        // setBackground exists from API 16, the first level above ICE_CREAM_SANDWICH_MR1; older
        // devices use the older setBackgroundDrawable.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            getView().setBackground(errorBackground);
        } else {
            getView().setBackgroundDrawable(errorBackground);
        }
    }

    private void clearError() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            getView().setBackground(normalBackground);
        } else {
            getView().setBackgroundDrawable(normalBackground);
        }
    }

    @Override
    public String getErrorMsg() {
        // The row is repainted on each call, so every validation pass makes the look match the
        // current checked state. Null on success counts as no error in the adapter.
        if(validationEnabled && !this.isChecked()) {
            showError();
            return errorMessage;
        } else {
            clearError();
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_check;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public RelativeLayout getWholeLayout() {
        return wholeLayout;
    }

    public CheckItem setCheckBoxClickable(boolean isClickable) {
        checkBox.setClickable(isClickable);

        return this;
    }

    public CheckItem setErrorBackground(Drawable background) {
        errorBackground = background;

        return this;
    }

    public CheckItem setRightIconDrawable(Drawable rightIconDrawable) {
        rightIcon.setImageDrawable(rightIconDrawable);

        return this;
    }

    public CheckItem setRightIconVisibility(int visibility) {
        rightIcon.setVisibility(visibility);

        return this;
    }

    public CheckItem setErrorMessage(String errorMessage) {
        this.validationEnabled = true;
        this.errorMessage = errorMessage;

        return this;
    }

    public CheckItem setCheckBoxDrawable(Drawable checkBoxDrawable) {
        checkBox.setCompoundDrawablesWithIntrinsicBounds(checkBoxDrawable, null, null, null);

        return this;
    }

    public CheckItem setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);

        return this;
    }

    public CheckItem setTitleText(String title) {
        titleView.setText(title);

        return this;
    }

    public CheckItem setTitleTextColor(int color) {
        titleView.setTextColor(color);

        return this;
    }

    /**
     * Both arguments are dimension resource ids, resolved to whole pixels; the title then scales
     * between them in 1 px steps.
     */
    public CheckItem setTitleAutoSize(int minSize, int maxSize) {
        int minTextSizeNum = context.getResources().getDimensionPixelSize(minSize);
        int maxTextSizeNum = context.getResources().getDimensionPixelSize(maxSize);
        int pixelUnit = TypedValue.COMPLEX_UNIT_PX;

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, minTextSizeNum, maxTextSizeNum, 1, pixelUnit);

        return this;
    }

    public CheckItem setBackground(Drawable background) {

        normalBackground = background;

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            getView().setBackground(normalBackground);
        } else {
            getView().setBackgroundDrawable(normalBackground);
        }

        return this;
    }

    public CheckItem setPadding(int left, int top, int right, int bottom) {

        wholeLayout.setPadding(left, top, right, bottom);

        return this;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
