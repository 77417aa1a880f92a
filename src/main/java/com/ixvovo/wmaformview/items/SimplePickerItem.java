/*
 * A form row that shows a title and a picked value, opens a one- or two-column options picker or a
 * date picker, and validates the result. Setters store picker styling, date bounds, messages and
 * backgrounds in fields that are read later. setPickerData builds a new picker from those fields
 * on every call, and showDatePicker passes the stored dates to DatePickerHelper. getErrorMsg
 * checks the displayed text and then the regex through validateRegexPattern, and swaps the row
 * between its normal and error backgrounds. Setters return this so calls can be chained.
 */
package com.ixvovo.wmaformview.items;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.LayoutIds;
import com.ixvovo.wmaformview.ResDimen;
import com.ixvovo.wmaformview.ResId;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.helper.DatePickerHelper;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class SimplePickerItem extends BaseItem {

    /**
     * Called with this item whenever the row container is clicked.
     */
    public interface PickerClickListener {
        void onPicked(SimplePickerItem item);
    }

    private Context context;
    private LinearLayout container;
    private TextView titleView;
    private TextView contentView;
    private ImageView nextIcon;

    // 1 validates the displayed text, any other value validates the content value
    private int regexMode;

    /**
     * Kept so clearError can restore it after showError; stays null until setBackground is called.
     */
    private Drawable background;
    private Drawable errorBackground;
    /**
     * Value checked by validateRegexPattern in the default mode, kept apart from the displayed
     * text; read through getContentValue, which turns null into an empty string.
     */
    private String contentValue;
    private String regexErrorMessage;
    /**
     * Last title given to setTitleText, used by setPickerData as the picker heading when no hint
     * title is passed.
     */
    private String defaultTitle;
    private String emptyErrorMessage;

    /**
     * Start date for the date picker: the current time from initViews until setSelectedDate
     * overwrites it in place.
     */
    private Calendar selectedDate;
    /**
     * The bounds stay null until setMinDate or setMaxDate is called, and are passed to the date
     * helper as they are.
     */
    private Calendar minDate;
    private Calendar maxDate;

    /**
     * Boxed so that null means not set: setPickerData applies each colour only when it is
     * non-null, and otherwise the picker keeps its own default.
     */
    private Integer pickerHeaderBackgroundColor;
    private Integer pickerTitleTextColor;
    private Integer pickerOkTextColor;
    private Integer pickerCancelTextColor;

    /**
     * Pixel sizes for the picker header, read only when setPickerData builds the picker, so they
     * must be set before that call.
     */
    private int pickerTitleTextSize;

    private int pickerCancelTextSize;

    private int pickerOkTextSize;

    public SimplePickerItem setOnPickerClickListener(final PickerClickListener listener) {
        // Fires on clicks anywhere in the row container; a later call replaces the earlier
        // listener.
        container.setOnClickListener(v -> notifyClick(listener, v));
        return this;
    }

    private void notifyClick(PickerClickListener listener, View view) {
        listener.onPicked(this);
    }


    /**
     * initViews runs right after super, so the layout must already be reachable through getView()
     * by then.
     */
    public SimplePickerItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        container = getView().findViewById(ResId.whole_layout);
        titleView = getView().findViewById(ResId.title_text);
        contentView = getView().findViewById(ResId.picker_content);
        nextIcon = getView().findViewById(ResId.picker_next);


        // Default header sizes come from dimension resources as whole pixels; the
        // setPicker...TextSize methods can replace them.
        pickerTitleTextSize = context.getResources().getDimensionPixelSize(ResDimen.common_normal_text);
        pickerCancelTextSize = context.getResources().getDimensionPixelSize(ResDimen.common_extralsmall_text);
        pickerOkTextSize = context.getResources().getDimensionPixelSize(ResDimen.common_small_text);

        selectedDate = Calendar.getInstance();
        regexMode = 0;
    }

    public SimplePickerItem setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public SimplePickerItem setPickerData(String hintTitle, String hintSubtitle, String defaultSelect, List<String> items, List<List<String>> children, int selectedGroup, int selectedChild, OnOptionsSelectListener dataSource) {
        // Every call builds a fresh picker and shows it when there are items; the choice goes to
        // dataSource and is not stored on this item.
        OptionsPickerBuilder config = new OptionsPickerBuilder(context, dataSource);
        // An empty or null hintTitle falls back to the row title, so a row titled "City" by
        // setTitleText gets "City" as its heading.
        String hintTitleValue = TextUtils.isEmpty(hintTitle) ? defaultTitle: hintTitle;
        config.setTitleText(hintTitleValue);
        // The second argument becomes the confirm button text and the third the cancel button
        // text.
        config.setSubmitText(hintSubtitle);
        config.setCancelText(defaultSelect);
        config.setTitleSize(pickerTitleTextSize);
        // The picker has one size for both header buttons, so the OK size wins.
        config.setSubCalSize(pickerCancelTextSize);
        config.setSubCalSize(pickerOkTextSize);
        config.setLineSpacingMultiplier(1.7f);
        if (pickerHeaderBackgroundColor != null) config.setTitleBgColor(pickerHeaderBackgroundColor);
        if (pickerTitleTextColor != null) config.setTitleColor(pickerTitleTextColor);
        if (pickerOkTextColor != null) config.setSubmitColor(pickerOkTextColor);
        if (pickerCancelTextColor != null) config.setCancelColor(pickerCancelTextColor);

        OptionsPickerView<String> ci = config.build();
        // The config is already built here, but with no items the method returns before show() is
        // reached.
        if (items == null || items.isEmpty()) {
            return this;
        }

        // Without children the picker has one column; with them it has a second column whose
        // options depend on the chosen group.
        if (children == null || children.isEmpty()) {
            ci.setPicker(items);
            // -1 or an index past the list leaves the picker's default selection: with 3 items, 2
            // is preselected and 3 is ignored.
            if (selectedGroup != -1 && selectedGroup<items.size()) {
                ci.setSelectOptions(selectedGroup);
            }
        } else {
            ci.setPicker(items, children);
            if (selectedGroup != -1 && selectedGroup < items.size()) {
                // The child index is checked against that group's own list; if it is out of range,
                // only the group is preselected.
                if (selectedChild != -1 && selectedChild < children.get(selectedGroup).size()) {
                    ci.setSelectOptions(selectedGroup, selectedChild);
                }else {
                    ci.setSelectOptions(selectedGroup);
                }
            }
        }

        ci.show();

        return this;

    }

    /**
     * Opens the picker with nothing preselected by passing -1 for both indices.
     */
    public SimplePickerItem setPickerData(String hintTitle, String hintSubtitle, String defaultSelect, List<String> items, List<List<String>> children, OnOptionsSelectListener dataSource) {
      setPickerData(hintTitle, hintSubtitle, defaultSelect, items, children, -1, -1, dataSource);
        return this;
    }

    public SimplePickerItem setSelectedDate(Calendar calendar) {
        // Copies the instant into this item's own Calendar, so later changes to the caller's
        // object have no effect here; a null argument throws.
        selectedDate.setTime(calendar.getTime());
        return this;
    }

    public SimplePickerItem setMaxDate(Calendar calendar) {
        // Created lazily, so an unset bound stays null.
        if (maxDate == null) {
            maxDate = Calendar.getInstance();
        }
        maxDate.setTime(calendar.getTime());
        return this;
    }

    public SimplePickerItem setMinDate(Calendar calendar) {
        if (minDate == null) {
            minDate = Calendar.getInstance();
        }
        minDate.setTime(calendar.getTime());
        return this;
    }

    public SimplePickerItem setPickerTitleTextSize(int pickerTitleTextSize) {
        // 0 keeps the current size; any other value is treated as a dimension resource id and
        // converted to pixels.
        if (pickerTitleTextSize != 0) {
            this.pickerTitleTextSize = context.getResources().getDimensionPixelSize(pickerTitleTextSize);
        }
        return this;
    }

    public SimplePickerItem setPickerCancelTextSize(int pickerCancelTextSize) {
        if (pickerCancelTextSize != 0) this.pickerCancelTextSize = context.getResources().getDimensionPixelSize(pickerCancelTextSize);
        return this;
    }

    public SimplePickerItem setPickerOkTextSize(int pickerOkTextSize) {
        if(pickerOkTextSize != 0) this.pickerOkTextSize = context.getResources().getDimensionPixelSize(pickerOkTextSize);
        return this;
    }

    public SimplePickerItem setPickerHeaderBackgroundColor(int pickerHeaderBackgroundColor) {
        // Only stored; it takes effect on the next setPickerData call.
        this.pickerHeaderBackgroundColor = pickerHeaderBackgroundColor;
        return this;
    }

    public SimplePickerItem setPickerTitleTextColor(int pickerTitleTextColor) {
        this.pickerTitleTextColor = pickerTitleTextColor;
        return this;
    }

    public SimplePickerItem setPickerOkTextColor(int pickerOkTextColor) {
        this.pickerOkTextColor = pickerOkTextColor;
        return this;
    }

    public SimplePickerItem setPickerCancelTextColor(int pickerCancelTextColor) {
        this.pickerCancelTextColor = pickerCancelTextColor;
        return this;
    }

    /**
     * The chosen date is only reported to onDateSetListener; selectedDate is not updated here.
     */
    public void showDatePicker(boolean maxToday, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DatePickerHelper.showDatePicker(context, selectedDate, minDate, maxDate, maxToday, onDateSetListener);
    }


    public SimplePickerItem setContentValue(String contentValue) {
        this.contentValue = contentValue;
        return this;
    }


    public void clearError() {
        // setBackground exists only above API 15, so older devices use setBackgroundDrawable; a
        // null background removes the drawable.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            getView().setBackground(background);
        } else {
            getView().setBackgroundDrawable(background);
        }
    }

    @Override
    public String getErrorMsg() {
        if (TextUtils.isEmpty(getInputString())) {
            showError();
            return emptyErrorMessage;
        }

        if (validateRegexPattern()) {
            clearError();
            return "";
        }

        showError();
        return regexErrorMessage;
    }

    public String getContentValue() {
        return contentValue == null ? "" : contentValue;
    }

    public String getInputString() {
        return contentView.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_simple_picker;
    }

    public String getTitleText() {
        return (!TextUtils.isEmpty(titleView.getText().toString())) ? titleView.getText().toString() : "";
    }

    public SimplePickerItem setContentTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public SimplePickerItem setContentTextSize(int dimen) {
        // getDimension already yields pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimen));
        return this;
    }

    /**
     * Also remembered so clearError can put it back.
     */
    public SimplePickerItem setBackground(Drawable background) {
        this.background = background;

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            getView().setBackground(this.background);
        } else {
            getView().setBackgroundDrawable(this.background);
        }
        return this;
    }

    public SimplePickerItem setEmptyErrorMessage(String emptyErrorMessage) {
        this.emptyErrorMessage = emptyErrorMessage;
        return this;
    }

    public SimplePickerItem setRegexErrorMessage(String regexErrorMessage) {
        this.regexErrorMessage = regexErrorMessage;
        return this;
    }


    /**
     * Only stored; it shows the next time showError runs.
     */
    public SimplePickerItem setErrorBackground(Drawable errorBackground) {
        this.errorBackground = errorBackground;
        return this;
    }

    public SimplePickerItem setHint(int hint) {
        contentView.setHint(hint);
        return this;
    }

    public SimplePickerItem setHint(String hint) {
        contentView.setHint(hint);
        return this;
    }

    public SimplePickerItem setHintTextColor(int hintTextColor) {
        contentView.setHintTextColor(hintTextColor);
        return this;
    }

    public SimplePickerItem setPadding(int left, int top, int right, int bottom) {
        container.setPadding(left,top,right,bottom);
        return this;
    }

    public SimplePickerItem setRightIcon(int resId) {
        nextIcon.setImageDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public SimplePickerItem setRightIconVisibility(boolean isShow) {
        nextIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SimplePickerItem setTitleText(int resId) {
        // Also kept as the fallback heading for setPickerData.
        defaultTitle = context.getString(resId);
        titleView.setText(resId);
        return this;
    }

    public SimplePickerItem setTitleText(String title) {
        defaultTitle = title;
        titleView.setText(title);
        return this;
    }

    public SimplePickerItem setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public SimplePickerItem setTitleTextSize(int dimen) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimen));
        return this;
    }

    public void showError() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            getView().setBackground(errorBackground);
        } else {
            getView().setBackgroundDrawable(errorBackground);
        }
    }

    @Override
    public boolean validateRegexPattern() {
        if (!TextUtils.isEmpty(getRegexPattern())) {
            String input;
            // Mode 1 checks the displayed text; any other mode checks contentValue, which is an
            // empty string when unset.
            if (regexMode == 1) {
                input = getInputString();
                return Pattern.matches(getRegexPattern(), input);
            } else {
                input = getContentValue();
                return Pattern.matches(getRegexPattern(), input);
            }

        } else {
            return true;
        }
    }

}
