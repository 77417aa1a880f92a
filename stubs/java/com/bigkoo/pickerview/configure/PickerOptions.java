package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not served by Maven
 * Central) picker settings: the fields the app's builders fill in. Sizes are pixels, as the app
 * passes them; a colour of 0 keeps the stand-in's default.
 */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;

    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;

    public Context context;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;

    public int textColorConfirm;
    public int textColorCancel;
    public int textColorTitle;
    public int bgColorTitle;

    public int textSizeSubmitCancel;
    public int textSizeTitle;
    public int textSizeContent;

    public float lineSpacingMultiplier = 1.6F;

    public PickerOptions(int buildType) {
    }
}
