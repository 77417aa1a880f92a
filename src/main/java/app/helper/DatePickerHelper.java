/*
 * Shows a Holo light date picker dialog set from a Calendar. It can hide one of the picker's
 * fields when days are not wanted, and it applies optional minimum and maximum dates before
 * showing.
 */
package app.helper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.wmacommonkit.widget.CustomDatePickerDialog;

import java.util.Calendar;

public class DatePickerHelper {

    public static void showDatePicker(Context context, Calendar calendar, Calendar minDate, Calendar maxDate, boolean showDay, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DatePickerDialog datePickerDialog;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        if (showDay) {
            // Calendar months are zero-based, as the dialog expects, so MONTH is passed straight
            // through.
            datePickerDialog = new CustomDatePickerDialog(contextThemeWrapper, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Without days the day starts at 1 and the third child of the picker's inner layout is
            // hidden. This walk assumes the nesting the Holo theme produces, and a different view
            // tree makes the cast or getChildAt fail at run time.
            datePickerDialog = new CustomDatePickerDialog(contextThemeWrapper, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
            ViewGroup viewGroup = (ViewGroup) datePickerDialog.getDatePicker().getChildAt(0);
            ViewGroup secondViewGroup = (ViewGroup) viewGroup.getChildAt(0);
            View currentView = secondViewGroup.getChildAt(2);
            currentView.setVisibility(View.GONE);
        }

        // A null bound is left unset.
        if (minDate != null) {
            datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }

        if (maxDate != null) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }

        datePickerDialog.show();
    }
}
