package com.ixvovo.wmacommonkit.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The kit's date picker dialog: a DatePickerDialog opened on the given day, reporting the picked
 * date to the listener.
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
