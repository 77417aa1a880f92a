/*
 * Static helpers for an Android app. They format and check strings, dates and ID numbers, tint
 * pickers and drawables, build the app's styled dialogs, and load HTML into a WebView while
 * reporting its content height. The class holds no instance state; its only shared state is two
 * static date formatters, one of which is built from app resources when the class loads. Each kind
 * of dialog has one full overload that does the work, and the shorter overloads fill in a default
 * title, button texts and listeners from AppManager string ids. Every full dialog method first
 * checks the host activity and shows nothing once it is gone.
 */
package com.ixvovo.mmrmbase.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.ColorRes;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.StyleRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmconfigapi.helper.ConfigData;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.model.FieldError;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import timber.log.Timber;
import app.format.NumberDateFormats;
import app.helper.AndroidUtils;
import app.helper.ConfigBuilder;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Shared formatter for dates written as four-digit year, month and day separated by slashes;
     * callers can pass it as the target format of getDisplayDateFromResponse.
     */
    public static SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Built while the class loads, from the pattern stored in the "g_timestamp" string resource.
     * BaseMyApplication's context and AppManager must therefore be ready before Utility is first
     * touched, or class initialization fails.
     */
    public static SimpleDateFormat TIMESTAMP_DATE_FORMAT = new SimpleDateFormat(
            BaseMyApplication.getContext().getString(AppManager.getInstance().getStringId("g_timestamp")
            ));

    // Letter order used to map the first character of an ID number to its code (index + 10)
    private static final String LETTER = "ABCDEFGHJKLMNPQRSTUVXYWZIO";

    /**
     * Scales only the alpha channel and keeps the RGB channels. For example, alpha 255 with factor
     * 0.5 gives Math.round(127.5) = 128.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Turns a digest into hex text. Each byte is masked with 0xFF so that negative bytes map to
     * 0..255; for example, byte -1 becomes 255 and then "ff".
     */
    private static String bytes2HexString(byte[] b) {
        String ret = "";
        for (byte aB : b) {
            String hex = Integer.toHexString(aB & 0xFF);
            if (hex.length() == 1) {
                hex = "" + hex;
            }
            ret += hex;
        }
        return ret;
    }

    /**
     * A resId of 0 always gives false. Otherwise only the bounds are decoded, so no bitmap is
     * allocated, and a 1x1 image is treated as "no image".
     */
    public static boolean checkResourceImageExist(Context context, int resId) {
        if (resId != 0) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true; // SET true will RETURN NULL
            BitmapFactory.decodeResource(context.getResources(), resId, option);
            int outWidth = option.outWidth;
            int outHeight = option.outHeight;

            if (!(outWidth == 1 && outHeight == 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the string one UTF-16 char at a time. Any surrogate half, meaning any character
     * outside the Basic Multilingual Plane, or any char of type OTHER_SYMBOL makes the result
     * true. A null source throws.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            int type = Character.getType(codePoint);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared look for the clickable rows in showContactDialog: equal top and bottom padding, the
     * form option text colour, and centred text.
     */
    private static HeaderItem createHeaderItem(Context context) {
        int headerPadding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_8);
        HeaderItem headerItem = new HeaderItem(context);
        headerItem.setPadding(0, headerPadding, 0, headerPadding);
        headerItem.setHeaderTextColor(ContextCompat.getColor(context, ColorRes.form_dialog_option_text_color));
        headerItem.setHeaderTextSize(DimenRes.m);
        headerItem.getHeaderText().setGravity(Gravity.CENTER);
        return headerItem;
    }

    public static List<KeyValueBean> filterEmptyValueMeta(List<KeyValueBean> meta) {
        // Returns a new list that keeps only entries whose value is neither null nor empty, in
        // their original order.
        return Stream.of(meta).filter(e -> !TextUtils.isEmpty(e.getValue())).toList();
    }

    /**
     * A solid rectangle whose intrinsic size is width x height. It is used as a divider, so it
     * sets spacing in layouts that size dividers by their drawable.
     */
    public static GradientDrawable generateDividerDrawable(int width, int height, int strokeColor) {
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(width, height);
        divider.setColor(strokeColor);
        divider.setShape(GradientDrawable.RECTANGLE);
        return divider;
    }

    /**
     * Uses the transparent colour resource, so the result is an invisible spacer of the given
     * size.
     */
    public static GradientDrawable generateDividerDrawable(Context context, int width, int height) {
        return generateDividerDrawable(width, height, ContextCompat.getColor(context, ColorRes.common_transparent));
    }

    /**
     * Combines the current time with a four-character suffix taken from the device id returned by
     * getUUID.
     */
    public static String generateMMRMTransactionId(Context context) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("");
        int completeCharSize = 4;
        String uuid = Utility.getUUID(context);
        Timber.d(uuid);
        // Keeps the last four characters of a long id, for example "a1b2c3" becomes "b2c3". A
        // short id is left-padded with zeros, for example "ab" becomes "00ab", so the suffix
        // always has four characters.
        if (uuid.length() >= completeCharSize) {
            uuid = uuid.substring(uuid.length() - completeCharSize);
        } else {
            StringBuilder uuidBuilder = new StringBuilder();
            int appendCount = completeCharSize - uuid.length();
            IntStream.range(0, appendCount).forEach(el -> uuidBuilder.append("0"));
            uuidBuilder.append(uuid);
            uuid = uuidBuilder.toString();
        }

        // The formatted time and the suffix are passed to String.format, and the whole result is
        // upper-cased.
        return String.format("", sdf.format(calendar.getTime()), uuid).toUpperCase();
    }

    /**
     * Same picker without a cancel-click listener; null is passed through to
     * addOnCancelClickListener.
     */
    public static OptionsPickerView<String> getBasePickerView(Context context, String title, OnOptionsSelectListener listener) {

        return getBasePickerView(context, title, listener, null);
    }

    /**
     * Applies the app's picker theme through ConfigBuilder: OK and cancel texts, header colours
     * looked up by name in AppManager, text sizes from dimension resources, and a line spacing of
     * 1.7.
     */
    public static OptionsPickerView<String> getBasePickerView(final Context context
            , String title
            , OnOptionsSelectListener listener
            , View.OnClickListener onClickListener
    ) {

        ConfigBuilder builder = new ConfigBuilder(context, listener);
        builder.addOnCancelClickListener(onClickListener);
        builder.setTitleText(title);
        builder.setSubmitText(context.getString(android.R.string.ok));
        builder.setCancelText(context.getString(AppManager.getInstance().getStringId("g_cancel")));
        builder.setTitleBgColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_picker_header_background")));
        builder.setTitleColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_picker_header_title_text")));
        builder.setSubmitColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_picker_header_ok_text")));
        builder.setCancelColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_picker_header_cancel_text")));
        builder.setTitleSize(context.getResources().getDimensionPixelSize(DimenRes.l));
        builder.setContentTextSize(context.getResources().getDimensionPixelSize(DimenRes.m));
        builder.setSubCalSize(context.getResources().getDimensionPixelSize(DimenRes.m));
        builder.setLineSpacingMultiplier(1.7f);
        return builder.build();
    }

    /**
     * Parses the response text with the app's date format from NumberDateFormats, then re-renders
     * it with the caller's sdf. Text that cannot be parsed gives "" instead of an exception.
     */
    public static String getDisplayDateFromResponse(Context context, String dateFormatInResponse, SimpleDateFormat sdf) {

        try {
            SimpleDateFormat format = NumberDateFormats.createDateFormat(context);
            Date date = format.parse(dateFormatInResponse);
            return sdf.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Parses the adapter's JSON error list into FieldError objects and joins their messages with
     * newlines, with no newline after the last one. For example, messages "A" and "B" give "A\nB",
     * and an empty list gives "".
     */
    public static String getFormEmptyErrorMessage(FormAdapter adapter) {

        StringBuilder errorMessage = new StringBuilder();
        List<FieldError> errorList = AndroidUtils.parseList(adapter.getErrorsJson(), FieldError.class);
        Stream.of(errorList).forEachIndexed((position, el) -> {
            errorMessage.append(el.getMessage());
            if (position != errorList.size() - 1) {
                errorMessage.append("\n");
            }
        });
        return errorMessage.toString();
    }

    /**
     * Passes the image's width and height to String.format; the image must not be null.
     */
    public static String getImageDimenRatio(FeatureImage image) {

        return String.format("", image.getWidth(), image.getHeight());
    }

    /**
     * Formats the "g_e_emptyform" message with the field title. A titleRes of 0 means there is no
     * title resource, so "" is returned.
     */
    public static String getItemEmptyErrorText(Context context, int titleRes) {

        if (titleRes != 0) {
            return context.getString(AppManager.getInstance().getStringId("g_e_emptyform"), context.getString(titleRes));
        }
        return "";
    }

    /**
     * Same message as the resource overload, but the title text is given directly and is never
     * checked for empty.
     */
    public static String getItemEmptyErrorText(Context context, String title) {

        return context.getString(AppManager.getInstance().getStringId("g_e_emptyform"), title);
    }

    /**
     * Hashes the string's bytes with MessageDigest and returns the digest as hex text via
     * bytes2HexString. If the algorithm cannot be found, the input text is returned unchanged.
     */
    public static String getMD5String(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            md5.update(text.getBytes());
            return bytes2HexString(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Reads the framework dimension "status_bar_height" by name and returns 0 when the platform
     * has no such resource.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        return statusBarHeight;
    }

    /**
     * Builds the "g_e_formtermcheck" message for an unchecked term, with the same titleRes-0 rule
     * as getItemEmptyErrorText.
     */
    public static String getTermUncheckErrorText(Context context, int titleRes) {

        if (titleRes != 0) {
            return context.getString(AppManager.getInstance().getStringId("g_e_formtermcheck"), context.getString(titleRes));
        }
        return "";
    }

    public static String getTermUncheckErrorText(Context context, String title) {

        return context.getString(AppManager.getInstance().getStringId("g_e_formtermcheck"), title);
    }

    /**
     * Groups thousands with the default locale's separator; for example, 1234567 gives "1,234,567"
     * in an English locale. Only whole numbers are formatted.
     */
    public static String getThousandFormat(int price) {

        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(price);
    }

    /**
     * Formats the current time with the shared TIMESTAMP_DATE_FORMAT.
     */
    @Deprecated
    public static String getTimestamp() {

        Calendar calendar = Calendar.getInstance();
        return TIMESTAMP_DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, or a fixed sixteen-character fallback when the system
     * returns null, so callers never receive null.
     */
    public static String getUUID(Context context) {

        String uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return uuid == null ? "FFFFFFFFFFFFFFFF" : uuid;
    }

    /**
     * Null or finishing activities count as destroyed. isDestroyed is only called on API 17 and
     * above, so older devices rely on isFinishing alone.
     */
    public static boolean isDestroy(Activity activity) {

        return activity == null ||
                activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Checks a ten-character ID: the first character must be in LETTER (upper case only), the
     * second must be '1' or '2', and the last digit must match the weighted checksum. Example
     * "A123456789": A maps to 10, so sum starts at 1 and the units digit 0 gets weight 9. Digits 1
     * through 8 get weights 8 down to 1, which gives 121. (10 - 1) % 10 = 9 matches the last
     * digit, so the ID is valid. A null id throws.
     */
    public static boolean isIdNumberValid(String id) {

        int idSize = 10;
        if (id.length() != idSize) {
            return false;
        }

        int sum = 0;
        char[] idNumbers = id.toCharArray();
        int[] numbers = new int[idNumbers.length];

        if (LETTER.indexOf(idNumbers[0]) != -1 && (idNumbers[1] == '1' || idNumbers[1] == '2')) {
            //將首字母的文數字依照對應數字做轉換（例：A―10、N―23。）轉換後，因他為十位數，所以拆成兩個 int 存起來
            numbers[0] = LETTER.indexOf(idNumbers[0]) + 10;
            // The tens digit of the letter code is added with weight 1, and only its units digit
            // stays in numbers[0] to be weighted by 9.
            sum += (numbers[0] / 10);
            numbers[0] %= 10;

            //將字元陣列轉 int
            for (int i = 1; i < idSize; i++) {
                // Non-digit characters are not rejected here; they produce out-of-range values
                // that only make the checksum fail.
                numbers[i] = idNumbers[i] - '0';
            }

            // The loop stops before index 9, so the check digit is never weighted. It is compared
            // against the checksum on the next lines.
            for (int i = 0; i < idSize - 1; i++) {
                numbers[i] *= (9 - i);
                sum += numbers[i];
            }
            // The final % 10 maps a checksum of 10 to 0, so a sum ending in 0 needs a check digit
            // of 0.
            sum = (10 - sum % 10) % 10;
            return sum == numbers[9];
        }
        return false;
    }

    /**
     * Compares the calendar fields of each Calendar in its own time zone, so two instants are "the
     * same day" only when both calendars show the same year, month and day.
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * Year and month must both match, so the same month in different years gives false.
     */
    public static boolean isSameMonth(Calendar c1, Calendar c2) {
        return c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * The value must first match the pattern as a whole. Then each of the first eight digits is
     * multiplied by its weight, and the digits of each product are summed; for example, a product
     * of 14 adds 1 + 4 = 5.
     */
    public static boolean isValidCompanyId(String value) {

        int[] valid = {};
        String regex = "";
        int sum = 0;

        if (!Pattern.compile(regex).matcher(value).matches()) {
            return false;
        }
        for (int i = 0; i < 8; i++) {
            int val = Integer.parseInt(value.substring(i, i + 1));
            int mul = val * valid[i];
            sum += (mul - (mul % 10)) / 10 + mul % 10;
        }
        // The value is accepted when the total is a multiple of 10, or as a special case when the
        // seventh digit is 7 and the total ends in 9.
        return sum % 10 == 0 ||
                (TextUtils.equals(value.substring(6, 7), "7") && (sum % 10 == 9));
    }

    /**
     * JavaScript must be enabled because the page's height is reported through a script call once
     * loading finishes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadLocalWebContentAndGetWebViewHeight(final Context context, final WebView webView, String content
            , final WebAppInterface.WebViewHeightListener webViewHeightListener) {

        final WebSettings webSettings = webView.getSettings();

        // Enable javascript
        webSettings.setJavaScriptEnabled(true);

        //try to clear cache
        webView.clearCache(true);

        // The name "AndroidFunction" is the one the onPageFinished script calls, so the two must
        // stay the same.
        webView.addJavascriptInterface(new WebAppInterface(context, webViewHeightListener), "AndroidFunction");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                context.startActivity(intent);
                return true;
            }
        });

        // The appended script gives each img element an onclick handler that passes its src
        // attribute to window.android.sendUrl.
        String html = content +
                "<script type=\"text/javascript\">" +
                "var myImage = document.getElementsByTagName('img') ;" +
                "for(i=0;i<myImage.length;i++){" +
                "myImage[i].onclick = function() {" +
                "var mySrc = this.getAttribute('src');" +
                "window.android.sendUrl(mySrc);" +
                "}" +
                "}" +
                "</script>";

        // A null base URL loads the page under about:blank, so only absolute resource URLs in the
        // content resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Null or empty URLs are ignored. Any exception from parsing or starting the view activity,
     * for example when no app can handle the URL, is swallowed without feedback.
     */
    public static void rateApp(Context context, String appUrl) {

        if (!TextUtils.isEmpty(appUrl)) {
            try {
                Uri uri = Uri.parse(appUrl);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Long-press is turned off. Every action-mode callback returns false from onCreateActionMode,
     * which cancels the mode, so no cut, copy or paste toolbar appears.
     */
    public static void removeEditTextActionMenu(EditText editText) {
        editText.setLongClickable(false);
        // The insertion-handle callback only exists from API 23, so on older versions only the
        // selection callback is replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {

                }
            });
        }
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
    }

    /**
     * Below API 29 the private divider drawable is read by reflection and tinted with SRC_ATOP. On
     * API 29 and above this method changes nothing. A reflection failure is logged and the picker
     * keeps its default divider.
     */
    public static void setNumberPickerDividerColor(NumberPicker numberPicker, int color) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                Field selectionDivider = NumberPicker.class
                        .getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                Drawable colorDrawable = (Drawable) selectionDivider.get(numberPicker);
                colorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                colorDrawable.invalidateSelf();
                // Tinting the shared drawable does not redraw the picker by itself, hence the
                // invalidate calls.
                numberPicker.postInvalidate();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * From API 29 the public setTextColor is used. Below that, the private Paint that draws the
     * wheel items is recoloured by reflection, and failures are only logged.
     */
    public static void setNumberPickerTextColor(NumberPicker numberPicker, int color) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            numberPicker.setTextColor(color);
        } else {
            try {
                Field selectorWheelPaintField = numberPicker
                        .getClass().getDeclaredField("mSelectorWheelPaint");
                selectorWheelPaintField.setAccessible(true);
                ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // The wheel paint does not colour the child EditText that shows the current value, so each
        // EditText child is coloured separately.
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
        numberPicker.invalidate();
    }

    /**
     * Uses the "g_hint" title. The empty button text makes the full overload fall back to the
     * system OK label.
     */
    public static void showCommonDialog(Context context, String message, View.OnClickListener listener) {

        showCommonDialog(context,
                context.getString(AppManager.getInstance().getStringId("g_hint")),
                message,
                "",
                listener);
    }

    /**
     * Same as above, but with custom button text.
     */
    public static void showCommonDialog(Context context, String message, String buttonText, View.OnClickListener listener) {

        showCommonDialog(context,
                context.getString(AppManager.getInstance().getStringId("g_hint")),
                message,
                buttonText,
                listener);
    }

    /**
     * Shows a single-button dialog that cannot be dismissed by touching outside. Because the
     * dialog is still cancelable, the back key closes it without calling the listener.
     */
    public static void showCommonDialog(Context context, String title, String message, String buttonText, View.OnClickListener listener) {
        if (AndroidUtils.isActivityDestroyed(context)) {
            return;
        }

        final Dialog commonDialog = new Dialog(context, StyleRes.CommonDialog);
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_common_dialog, null);
        TextView dialogTitle = view.findViewById(IdResources.dialog_title);
        TextView dialogMessage = view.findViewById(IdResources.dialog_content);
        Button btnConfirm = view.findViewById(IdResources.dialog_btn_confirm);
        commonDialog.setContentView(view);
        dialogTitle.setText(title);
        dialogMessage.setText(message);

        // Null or empty button text falls back to android.R.string.ok.
        if (TextUtils.isEmpty(buttonText)) {
            btnConfirm.setText(android.R.string.ok);
        } else {
            btnConfirm.setText(buttonText);
        }

        commonDialog.setCanceledOnTouchOutside(false);
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog does not stack it over this one. A null listener only dismisses.
        btnConfirm.setOnClickListener(v -> {
            commonDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        commonDialog.show();
    }

    /**
     * Builds a contact chooser with one tappable row for the service phone and one for the email,
     * each added only when that value is non-empty. With neither, only the title and the cancel
     * button remain. customerInfoTag must not be null.
     */
    public static void showContactDialog(Context context, ConfigData customerInfoTag) {

        if (AndroidUtils.isActivityDestroyed(context)) {
            return;
        }

        FormDialog dialog = new FormDialog(context);
        // The single confirm button is relabelled as cancel and only dismisses;
        // setCancelable(false) also blocks the back key, so this button is the only way out.
        dialog.getBinding().dialogBtnConfirm.setText(context.getString(AppManager.getInstance().getStringId("g_cancel")));
        dialog.setCancelable(false);
        dialog.getBinding().dialogTitle.setText(context.getString(AppManager.getInstance().getStringId("feedback_a_title")));
        dialog.getBinding().dialogBtnConfirm.setOnClickListener(v -> dialog.dismiss());
        FormAdapter formAdapter = new FormAdapter();
        if (!TextUtils.isEmpty(customerInfoTag.getServicePhone())) {
            HeaderItem headerItem = createHeaderItem(context);
            headerItem.setHeaderTextRes(AppManager.getInstance().getStringId("feedback_a_callcustomerservice"));
            // Tapping the phone row closes this dialog first and then opens the call confirmation
            // from showPhoneCallDialog.
            headerItem.getHeaderText().setOnClickListener(v -> {
                dialog.dismiss();
                showPhoneCallDialog(context, customerInfoTag.getServicePhone());
            });
            // Each row is preceded by a one-dp light grey line, added before its header so that
            // the line sits above it.
            LineItem lineItem = new LineItem(context);
            lineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
            lineItem.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("fixed_light_gray")));
            formAdapter.addItem(lineItem);
            formAdapter.addItem(headerItem);
        }
        if (!TextUtils.isEmpty(customerInfoTag.getServiceEmail())) {
            HeaderItem headerItem = createHeaderItem(context);
            headerItem.setHeaderTextRes(AppManager.getInstance().getStringId("feedback_a_email"));
            // Tapping the email row dismisses the dialog and hands the address and subject to
            // AndroidUtils.sendEmail.
            headerItem.getHeaderText().setOnClickListener(v -> {
                dialog.dismiss();
                AndroidUtils.sendEmail(context, customerInfoTag.getServiceEmail(), customerInfoTag.getEmailSubject());
            });
            LineItem lineItem = new LineItem(context);
            lineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
            lineItem.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("fixed_light_gray")));
            formAdapter.addItem(lineItem);
            formAdapter.addItem(headerItem);
        }
        dialog.getBinding().dialogForm.setAdapter(formAdapter);
        dialog.show();
    }

    /**
     * Shortest overload: no message, hint or preset text, enterType -1 so the layout's input type
     * is kept, and default OK and cancel labels.
     */
    public static void showEditTextCommonDialog(final Context context, String title, final EditTextCommonDialogClickListener listener) {

        showEditTextCommonDialog(context, title, "", "", "", -1,
                context.getString(android.R.string.ok),
                context.getString(AppManager.getInstance().getStringId("g_cancel")),
                listener);
    }

    /**
     * Same, with a message and an input type.
     */
    public static void showEditTextCommonDialog(final Context context, String title, String message, int enterType, final EditTextCommonDialogClickListener listener) {

        showEditTextCommonDialog(context, title, message, "", "", enterType,
                context.getString(android.R.string.ok),
                context.getString(AppManager.getInstance().getStringId("g_cancel")),
                listener);
    }

    /**
     * Same, with a message but the layout's default input type.
     */
    public static void showEditTextCommonDialog(final Context context, String title, String message, final EditTextCommonDialogClickListener listener) {

        showEditTextCommonDialog(context, title, message, "", "", -1,
                context.getString(android.R.string.ok),
                context.getString(AppManager.getInstance().getStringId("g_cancel")),
                listener);
    }

    /**
     * Same, with a hint and an input type.
     */
    public static void showEditTextCommonDialog(final Context context, String title, String message, String hint,
                                                int enterType, final EditTextCommonDialogClickListener listener) {

        showEditTextCommonDialog(context, title, message, hint, "", enterType,
                context.getString(android.R.string.ok),
                context.getString(AppManager.getInstance().getStringId("g_cancel")),
                listener);
    }

    /**
     * Same, with custom button labels; only the preset text defaults to empty.
     */
    public static void showEditTextCommonDialog(Context context, String title, String message,
                                                String hint, int enterType, String rightButtonText,
                                                String leftButtonText, final EditTextCommonDialogClickListener listener) {

        showEditTextCommonDialog(context, title, message, hint, "",
                enterType, rightButtonText, leftButtonText, listener);
    }

    /**
     * Full builder for the text-input dialog. It cannot be cancelled with the back key, so one of
     * the two buttons must be pressed. The right button is the positive action and the left button
     * the negative one.
     */
    public static void showEditTextCommonDialog(final Context context, String title, String message, String hint, String userDefinedText,
                                                int enterType, String rightButtonText, String leftButtonText, final EditTextCommonDialogClickListener listener) {

        if (AndroidUtils.isActivityDestroyed(context)) {
            return;
        }

        final Dialog dialog = new Dialog(context, StyleRes.CommonDialog);
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_edittext_dialog, null);
        TextView textView_title = view.findViewById(IdResources.dialog_title);
        TextView dialog_message = view.findViewById(IdResources.dialog_message);
        final EditText editText = view.findViewById(IdResources.dialog_content);
        Button rightButton = view.findViewById(IdResources.dialog_right_btn);
        Button leftButton = view.findViewById(IdResources.dialog_left_btn);

        dialog_message.setTextColor(AppManager.getInstance().getColor("fixed_black"));
        editText.setBackgroundColor(AppManager.getInstance().getColor("fixed_white"));

        rightButton.setText(rightButtonText);
        leftButton.setText(leftButtonText);

        dialog.setCancelable(false);
        dialog.setContentView(view);
        // The dialog is shown before the title and text are set; this still works because it all
        // runs on the UI thread before the first draw.
        dialog.show();

        textView_title.setText(title);

        // The message view is made visible only for a non-empty message; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(message)) {
            dialog_message.setVisibility(View.VISIBLE);
            dialog_message.setText(message);
        }
        editText.setHint(hint);
        editText.setText(userDefinedText);

        // -1 means "keep the layout's input type"; any other value is passed to setInputType as an
        // InputType flag set.
        if (enterType != -1) {
            editText.setInputType(enterType);
        }

        leftButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onNegativeCLick();
            }
        });

        // The positive callback gets the field's text at the moment of the click, read after
        // dismiss; an empty field gives "".
        rightButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPositiveClick(editText.getEditableText().toString());
            }
        });
    }

    /**
     * Same as the full overload, with no confirm listener, so the button only dismisses.
     */
    public static Dialog showFormDialog(Context context, String title, String confirmBtnText, List<BaseItem> itemList) {

        return showFormDialog(context, title, confirmBtnText, itemList, null);
    }

    /**
     * Creates and configures the dialog before checking the activity. When the activity is gone,
     * the unshown dialog is still returned, so callers always receive a non-null Dialog.
     */
    public static Dialog showFormDialog(Context context, String title, String confirmBtnText, List<BaseItem> itemList, View.OnClickListener listener) {

        final FormDialog dialog = new FormDialog(context);
        dialog.getBinding().dialogBtnConfirm.setText(confirmBtnText);
        dialog.setCancelable(false);
        if (AndroidUtils.isActivityDestroyed(context)) {
            return dialog;
        }
        dialog.show();
        dialog.getBinding().dialogTitle.setText(title);
        dialog.getBinding().dialogBtnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                // The listener receives the confirm button view, not the view passed to the
                // lambda, though both refer to the same button.
                listener.onClick(dialog.getBinding().dialogBtnConfirm);
            }
        });
        FormAdapter formAdapter = new FormAdapter();
        // Items are added in list order, which sets their display order; itemList must not be
        // null.
        for (BaseItem item : itemList) {
            formAdapter.addItem(item);
        }
        dialog.getBinding().dialogForm.setAdapter(formAdapter);
        formAdapter.notifyChanged();
        return dialog;
    }

    /**
     * Two-button prompt whose right button opens this app's system details page, where the user
     * can grant permissions. The left button only dismisses.
     */
    public static void showPermissionIntentDialog(Context context, String message) {

        if (AndroidUtils.isActivityDestroyed(context)) {
            return;
        }

        final Dialog dialog = new Dialog(context, StyleRes.CommonDialog);
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_two_btn_dialog, null);

        TextView titleText = view.findViewById(IdResources.dialog_title);
        TextView contentText = view.findViewById(IdResources.dialog_content);
        Button btnConfirm = view.findViewById(IdResources.dialog_right_btn);
        Button btnCancel = view.findViewById(IdResources.dialog_left_btn);

        // These setText calls take string resource ids directly from AppManager.
        btnConfirm.setText(AppManager.getInstance().getStringId("g_setting"));
        btnCancel.setText(AppManager.getInstance().getStringId("g_cancel"));

        dialog.setContentView(view);
        dialog.show();

        titleText.setText(AppManager.getInstance().getStringId("g_hint"));

        contentText.setText(message);
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnConfirm.setOnClickListener(v -> {

            dialog.dismiss();
            Intent appInfo = new Intent();
            appInfo.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI with this app's package name points
            // ACTION_APPLICATION_DETAILS_SETTINGS at this app.
            appInfo.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(appInfo);
        });
    }

    /**
     * Formats "feedback_a_callmsg" with the number, and only dials through AndroidUtils.dial when
     * the user confirms.
     */
    public static void showPhoneCallDialog(Context context, String phone) {

        showTwoButtonCommonDialog(context,
                context.getString(AppManager.getInstance().getStringId("feedback_a_callmsg"), phone),
                context.getString(android.R.string.ok),
                v -> AndroidUtils.dial(context, phone));
    }

    /**
     * Same as the full overload, with no click listener.
     */
    public static void showRequestFailureDialog(Context context, boolean showResponseMsg, String responseMsg) {

        showRequestFailureDialog(context, showResponseMsg, responseMsg, null);
    }

    /**
     * If showResponseMsg is true, the server message is shown, or the generic "g_e_network" text
     * when it is empty. If it is false, "g_e_connect" is shown when offline and "g_e_network"
     * otherwise. The clickListener is only used in the showResponseMsg branch; the other branch
     * passes null.
     */
    public static void showRequestFailureDialog(Context context, boolean showResponseMsg, String responseMsg, View.OnClickListener clickListener) {

        if (showResponseMsg) {
            if (!TextUtils.isEmpty(responseMsg)) {
                showCommonDialog(context, responseMsg, clickListener);
            } else {
                showCommonDialog(context,
                        context.getString(AppManager.getInstance().getStringId("g_e_network")),
                        clickListener
                );
            }
        } else {
            int msgId;
            if (!AndroidUtils.isNetworkAvailable(context)) {
                msgId = AppManager.getInstance().getStringId("g_e_connect");
            } else {
                msgId = AppManager.getInstance().getStringId("g_e_network");
            }
            showCommonDialog(context, context.getString(msgId), null);
        }
    }

    /**
     * Uses the "g_hint" title and a cancel label, with a null cancel listener so the left button
     * only dismisses.
     */
    public static void showTwoButtonCommonDialog(final Context context, String message, String btnText, View.OnClickListener clickListener) {

        showTwoButtonCommonDialog(context,
                context.getString(AppManager.getInstance().getStringId("g_hint")),
                message,
                btnText,
                clickListener,
                context.getString(AppManager.getInstance().getStringId("g_cancel")),
                null);
    }

    /**
     * Same, but the left button label is supplied by the caller.
     */
    public static void showTwoButtonCommonDialog(final Context context, String message, String rightButtonText,
                                                 View.OnClickListener rightButtonClickListener,
                                                 String leftButtonText) {

        showTwoButtonCommonDialog(context,
                context.getString(AppManager.getInstance().getStringId("g_hint")),
                message,
                rightButtonText,
                rightButtonClickListener,
                leftButtonText,
                null);
    }

    /**
     * Fixes cancelable to true, so the back key can close the dialog without calling either
     * listener.
     */
    public static void showTwoButtonCommonDialog(final Context context, String title, String message, String rightButtonText,
                                                 View.OnClickListener rightButtonClickListener,
                                                 String leftButtonText,
                                                 View.OnClickListener leftButtonClickListener) {

        showTwoButtonCommonDialog(context, title, message, true, rightButtonText,
                rightButtonClickListener, leftButtonText, leftButtonClickListener);
    }

    /**
     * Full two-button builder. The right button is the confirm action and the left button the
     * cancel action. Both dismiss first and then call their listener if it is not null. Touching
     * outside never closes the dialog, whatever the value of cancelable.
     */
    public static void showTwoButtonCommonDialog(final Context context, String title, String message, boolean cancelable, String confirmButtonText,
                                                 View.OnClickListener confirmButtonClickListener, String cancelButtonText,
                                                 View.OnClickListener cancelButtonClickListener) {

        if (AndroidUtils.isActivityDestroyed(context)) {
            return;
        }

        final Dialog dialog = new Dialog(context, StyleRes.CommonDialog);
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_two_btn_dialog, null);
        TextView dialog_title = view.findViewById(IdResources.dialog_title);
        TextView dialog_content = view.findViewById(IdResources.dialog_content);
        Button leftButton = view.findViewById(IdResources.dialog_left_btn);
        Button rightButton = view.findViewById(IdResources.dialog_right_btn);

        dialog.setContentView(view);

        dialog_title.setText(title);
        dialog_content.setText(message);

        rightButton.setText(confirmButtonText);
        leftButton.setText(cancelButtonText);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        rightButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (confirmButtonClickListener != null) {
                confirmButtonClickListener.onClick(v);
            }
        });

        leftButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelButtonClickListener != null) {
                cancelButtonClickListener.onClick(v);
            }
        });

        dialog.show();
    }

    /**
     * Callbacks for showEditTextCommonDialog, called after the dialog has been dismissed.
     */
    public interface EditTextCommonDialogClickListener {
        void onNegativeCLick();

        void onPositiveClick(String value);
    }

    /**
     * Bridge object that WebView scripts reach under the name registered in
     * loadLocalWebContentAndGetWebViewHeight.
     */
    public static class WebAppInterface {
        private Context mContext;
        private WebViewHeightListener mWebViewHeightListener;

        public WebAppInterface(Context c, WebViewHeightListener webViewHeightListener) {
            mContext = c;
            mWebViewHeightListener = webViewHeightListener;
        }

        /**
         * Called from JavaScript on the WebView's script thread, not the main thread, so a
         * listener that touches views must post back to the UI thread. The height arrives in CSS
         * pixels and is scaled by display density; for example, 500 at density 2.0 gives 1000 px,
         * and the int cast drops any fraction.
         */
        @JavascriptInterface
        public void resize(final float height) {
            float recalculatedHeight = height * mContext.getResources().getDisplayMetrics().density;
            if (mWebViewHeightListener != null) {
                mWebViewHeightListener.onGetScrollHeight((int) recalculatedHeight);
            }
        }

        /**
         * Receives the page height in device pixels after each resize call.
         */
        public interface WebViewHeightListener {
            void onGetScrollHeight(int scrollHeight);
        }
    }
}
