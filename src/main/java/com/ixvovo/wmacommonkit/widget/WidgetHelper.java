package com.ixvovo.wmacommonkit.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Prepares a freshly shown page: a soft keyboard left open by the previous page is closed.
 */
public class WidgetHelper {

    public static void setup(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        if (imm != null && decorView != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }
}
