/*
 * A form row showing a title, a text value, a notification icon and an arrow icon, with one click
 * listener on the whole row. getErrorMsg validates the displayed content and returns the empty
 * message, the regex message, or an empty string when the value is valid. Validation never changes
 * the background here. Setters return this for chaining.
 */
package com.ixvovo.wmaformview.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResId;

import java.util.regex.Pattern;

public class TextFormItem extends BaseItem{
    private Context context;
    private LinearLayout wholeLayout;
    private TextView titleView;
    private ImageView notificationIcon;
    private TextView contentView;
    private ImageView nextIcon;
    /**
     * Both messages stay null until set elsewhere, and getErrorMsg then returns null for that
     * failure.
     */
    private String emptyErrorMessage;
    private String regexErrorMessage;

    public TextFormItem(Context context) {
        super(context);
        this.context = context;
        wholeLayout = getView().findViewById(ResId.wholeLayout);
        titleView = getView().findViewById(ResId.title_text);
        notificationIcon = getView().findViewById(ResId.notification);
        contentView = getView().findViewById(ResId.content_text);
        nextIcon = getView().findViewById(ResId.next);
    }

    /**
     * Drops the clicked view; the listener only learns that a click happened.
     */
    private static void notifyClick(ItemClickListener listener, View view) {
        listener.onClick();
    }

    public interface ItemClickListener {
        void onClick();
    }

    /**
     * The whole row is the click target, not just the arrow icon.
     */
    public TextFormItem setOnItemClickListener(final ItemClickListener listener) {
        wholeLayout.setOnClickListener(v -> notifyClick(listener, v));
        return this;
    }

    public TextFormItem setContentHint(String hint) {
        contentView.setHint(hint);
        return this;
    }

    public TextFormItem setNextIconVisible(boolean visible) {
        nextIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public TextFormItem setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public TextFormItem setNotificationVisible(boolean visible) {
        notificationIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public TextFormItem setContentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public TextFormItem setTitleText(String content) {
        titleView.setText(content);
        return this;
    }

    public TextFormItem setContentHintColor(int color) {
        contentView.setHintTextColor(color);
        return this;
    }

    public TextFormItem setContentTextRes(int content) {
        contentView.setText(content);
        return this;
    }

    public TextFormItem setNextIconResource(int resourceId) {
        nextIcon.setImageResource(resourceId);
        return this;
    }

    public TextFormItem setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TextFormItem setTitleSize(int dimen) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimen));
        return this;
    }

    public TextView getContentView() {
        return contentView;
    }

    @Override
    public String getErrorMsg() {
        // Empty text wins over the regex, so a blank field reports emptyErrorMessage even when the
        // pattern would accept "".
        if (TextUtils.isEmpty(getContentText())) {
            return emptyErrorMessage;
        }

        if (validateRegexPattern()) {
            return "";
        }
        return regexErrorMessage;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_text;
    }


    public LinearLayout getWholeLayout() {
        return wholeLayout;
    }

    /**
     * Both background setters act on wholeLayout, not on the root from getView().
     */
    public TextFormItem setBackground(int drawableRes) {
        getWholeLayout().setBackgroundResource(drawableRes);
        return this;
    }

    public TextFormItem setBackground(Drawable drawable) {
        // setBackground exists only above API 15, so older devices fall back to
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            getWholeLayout().setBackground(drawable);
        } else {
            getWholeLayout().setBackgroundDrawable(drawable);
        }

        return this;
    }

    public TextFormItem setPadding(int left, int top, int right, int bottom) {
        wholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public TextFormItem setTitleTextSize(int dimen) {
        // Applies the size in pixels to the content view.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimen));
        return this;
    }


    @Override
    public boolean validateRegexPattern() {
        if (!TextUtils.isEmpty(getRegexPattern())) {

            String input = getContentText();
            return Pattern.matches(getRegexPattern(), input);

        } else {
            return true;
        }
    }
}
