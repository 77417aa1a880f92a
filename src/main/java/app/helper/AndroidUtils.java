/*
 * Stateless static helpers for an Android app: unit conversion from screen density, bitmap
 * cropping and masking, text highlighting, asset and JSON loading, soft keyboard and window
 * brightness control, HTML loading into a WebView, status-bar styling, and intents for dialling,
 * email and map navigation. The class has no fields, so calls share nothing beyond the Context,
 * Activity or views passed in. Several methods build on others: maskBitmap goes through
 * scaleBitmap, and loadJsonAsset reads through readAssetText. loadHtml and sendEmail pass defaults
 * to their fuller variants, applyStatusBarPadding ends in setTransparentStatusBar, and
 * openNavigation checks isPackageInstalled first.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AndroidUtils {

    /**
     * Convert Device Independent Pixels to Pixels.
     *
     * @param context the context for accessing resources, etc.
     * @param dp      the vale you want to convert.
     * @return the value that is converted from dp.
     */
    public static float dpToPixelsFloat(Context context, float dp) {
        // Multiplies dp by the factor ScreenUtils.getDensity returns; with a factor of 2.0, 16 dp
        // gives 32.0.
        return ScreenUtils.getDensity(context) * dp;
    }

    /**
     * Convert Device Independent Pixels to Pixels (int).
     *
     * @param context the context for accessing resources, etc.
     * @param dp      the vale you want to convert.
     * @return the value that is converted from dp.
     */
    public static int dpToPixels(Context context, int dp) {
        // The product is truncated toward zero, not rounded: 10 dp at a factor of 1.5 gives 15,
        // but at 1.33 it gives 13 (13.3 cut off).
        return (int) (ScreenUtils.getDensity(context) * dp);
    }

    /**
     * Scale Bitmap to match width and height.
     *
     * @param bitmap source
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Create empty bitmap in the new size
        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One ratio is later used for both axes so the image keeps its aspect ratio; the other
        // axis is centred, any overflow is cut off, and a short side leaves the new bitmap's
        // initially transparent pixels showing.
        float ratioX, ratioY;
        // Scale
        ratioX = (float) width / (float) bitmap.getWidth();
        ratioY = (float) height / (float) bitmap.getHeight();

        // Portrait or square sources take the width ratio, landscape ones the height ratio.
        // Example: a 100x200 source into 50x50 gives ratioX 0.5 and ratioY 0.25; ratioY becomes
        // 0.5, so the image is drawn at 50x100.
        if (bitmap.getHeight() >= bitmap.getWidth()) {
            ratioY = ratioX;
        } else {
            ratioX = ratioY;
        }

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(ratioX, ratioY);

        // Canvas to draw old bitmap onto
        Canvas canvas = new Canvas(scaledBitmap);

        // postTranslate applies after the scale, so the offset is in target pixels. Continuing the
        // example, (50 - 200*0.5)/2 = -25 moves the image up 25 px, cropping 25 px from the top
        // and from the bottom.
        if (bitmap.getHeight() >= bitmap.getWidth()) {
            scaleMatrix.postTranslate(0, (height - (bitmap.getHeight() * ratioY)) / 2);
        } else {
            scaleMatrix.postTranslate((width - (bitmap.getWidth() * ratioX)) / 2, 0);
        }
        // Draw old bitmap onto canvas using matrix
        Paint paint = new Paint();
        // Filtering smooths the image when the scale ratio is not 1.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, scaleMatrix, paint);
        return scaledBitmap;
    }

    /**
     * Masking a Bitmap
     */
    public static Bitmap maskBitmap(Bitmap srcBitmap, Bitmap maskBitmap) {
        // The source is first fitted to the mask's size so both bitmaps line up at the origin; the
        // result always has the mask's dimensions.
        srcBitmap = scaleBitmap(srcBitmap, maskBitmap.getWidth(), maskBitmap.getHeight());
        Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // Create a new Paint for our compositing
        Paint compositePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the already drawn source pixels only where the mask has alpha, scaled by
        // that alpha, so transparent mask areas end up transparent. This is why the source must be
        // drawn before the mask.
        compositePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, compositePaint);
        compositePaint.setXfermode(null);
        return resultBitmap;
    }

    /**
     * 文字顏色反白
     *
     * @param color     文字顏色
     * @param target    欲上色的文字
     * @param source    原文字
     * @param isLast    以最後發現之文字，欲上色
     * @return {@link SpannableString}
     */
    public static SpannableString highlightText(int color, String target, String source, boolean isLast) {
        // Only one occurrence is coloured. For source "abcab" and target "ab", the span covers
        // 0..2, or 3..5 when isLast is true.
        SpannableString spannableString = new SpannableString(source);
        int startIndex;
        // A target that is not found leaves the text uncoloured.
        if (isLast) {
            startIndex = source.lastIndexOf(target);
        } else {
            startIndex = source.indexOf(target);
        }
        if (startIndex < 0) {
            return spannableString;
        }

        // The end index is exclusive, so exactly target.length() characters are coloured.
        int endIndex = startIndex + target.length();
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static <T> T loadJsonAsset(Context context, String fileName, Class<T> type) {
        // readAssetText returns an empty string when the asset can't be read, which becomes a null
        // result here rather than an exception; malformed JSON still makes Gson throw.
        String jsonString = readAssetText(context, fileName);
        if (!TextUtils.isEmpty(jsonString)) {
            return new Gson().fromJson(jsonString, type);
        }
        return null;
    }

    /**
     * 取得連接線前之字串
     *
     * @param data  輸入 "@string/config_version-v1"
     * @return      輸出 "@string/config_version"
     */
    public static String getBeforeDash(String data){
        // split takes a regular expression, in which a single dash is literal. Only the text
        // before the first dash is kept, so "a-b-c" gives "a", and a string without a dash comes
        // back whole.
        String[] str = data.split("-");
        return str[0];
    }

    public static <T> List<T> parseList(String data, Class<T> dataType) {
        Gson gson = new Gson();
        // The JSON is parsed twice, once for the null test and once for the result. Gson gives
        // null for null or empty input, and that case returns a new empty list instead.
        if (gson.fromJson(data, new ListType(dataType)) != null) {
            return gson.fromJson(data, new ListType(dataType));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 強制隱藏軟鍵盤
     */
    public static void hideKeyboard(Activity context){
        // The decor view's window token is used, so no focused view has to be passed in; flags 0
        // hides the keyboard whether it was shown implicitly or explicitly.
        if (context.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 設定畫面亮度(0~255)
     * @param brightness 0~255
     */
    public static void setScreenBrightness(Activity context, int brightness) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Maps 0..255 linearly onto the 0.0..1.0 range of screenBrightness: 255 gives 1.0 and 128
        // about 0.502. Values outside 0..255 are not clamped, and only this window's brightness
        // changes.
        float brightnessLevel = 1.0F/255.0F;
        lp.screenBrightness = brightnessLevel * brightness;
        context.getWindow().setAttributes(lp);
    }

    public static void loadHtml(final Context context, WebView webView, String html) {
        // No listener is passed, so page start and finish events go unreported.
        loadHtmlWithListener(context, webView, html, null);
    }

    public static void loadHtmlWithListener(final Context context, WebView webView, String html, final PageLoadListener listener) {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the image click script appended below to run.
        settings.setJavaScriptEnabled(true);
        // The cache, disk files included, is cleared on every call, so each load fetches its
        // resources again.
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, such as a tapped link, is handed to an external ACTION_VIEW
                // activity started from the given context; returning true stops the WebView from
                // loading it itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener is optional; a null listener is skipped in both page events.
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        // add js (onclick)
        html =  html + "<script type=\"text/javascript\">"
                +"var myImage = document.getElementsByTagName('img') ;"
                +"for(i=0;i<myImage.length;i++){"
                +"myImage[i].onclick = function() {"
                +"var mySrc = this.getAttribute('src');"
                +"window.android.sendUrl(mySrc);"
                +"}"
                +"}"
                +"</script>";
        // The script is appended after the content so every img element already exists when it
        // runs; tapping an image sends its src attribute to window.android.sendUrl. A null base
        // URL makes the page load under about:blank.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }

    /**
     * 打電話
     */
    public static void dial(Context context, String phone){
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. The number is appended as-is after tel:.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 寄email
     */
    public static void sendEmail(Context context, String email, String subject) {
        // The body is empty, so no EXTRA_TEXT is attached.
        sendEmailWithBody(context, email, subject, "");
    }

    /**
     * 寄email
     */
    public static void sendEmailWithBody(Context context, String email, String subject, String body) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps, and the recipient
        // goes in EXTRA_EMAIL, which takes a String array.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // A null or empty subject or body is left out rather than sent as a blank extra.
        if (!TextUtils.isEmpty(subject)) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(body)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        // When no app handles the intent nothing happens, instead of startActivity throwing
        // ActivityNotFoundException.
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(sendIntent);
        }
    }

    /**
     * Transparent StatusBar, with the view fitted below it
     *
     * @return whether the status bar was made transparent
     */
    public static boolean applyStatusBarPadding(Activity activity, View view) {
        // Add Padding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KITKAT on, the system insets become padding on the view, so its content sits
            // below the status bar that is made transparent at the end.
            view.setFitsSystemWindows(true);
        } else {
            // Below KITKAT, offset the view with margins instead
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replaces the view's layout params with RelativeLayout ones: wrap_content size with
            // 16 dp left and top margins, e.g. 32 px at a density factor of 2.
            layoutParams.setMargins(dpToPixels(activity, 16), dpToPixels(activity, 16), 0, 0);
            view.setLayoutParams(layoutParams);
        }
        // Returns false below KITKAT, where setTransparentStatusBar leaves the window unchanged.
        return setTransparentStatusBar(activity);
    }

    /**
     * Check Network is Available or Not
     *
     * @return boolean network available or not
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        // A missing ConnectivityManager or no active network both give false; otherwise the active
        // network must be both connected and available.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    /**
     * Start Google Maps navigation to the given coordinates
     *
     * @return false if Google Maps is not installed
     */
    public static boolean openNavigation(Context context, double lat, double lon) {
        String packageName = "com.google.android.apps.maps";
        // Checked first because the intent is pinned to the Maps package, and startActivity would
        // throw if that package were absent.
        if (isPackageInstalled(context, packageName)) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale; %f prints
            // six decimals, so 1.5 and -2.25 give "google.navigation:q=1.500000,-2.250000".
            Uri gmmIntentUri = Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f",
                    lat, lon));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
            return true;
        }
        return false;
    }

    /**
     * 強制顯示軟鍵盤
     */
    public static void showKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInput flips the current state, so this hides a keyboard that is already
            // visible; SHOW_IMPLICIT marks the request as not coming directly from the user.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Transparent StatusBar
     *
     * @return whether the status bar was made transparent
     */
    public static boolean setTransparentStatusBar(Activity activity) {
        // Every SDK from KITKAT on returns true; earlier ones return false and leave the window
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean result = true;
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // On KITKAT exactly, the status bar becomes translucent; later versions take the
                // colour path below.
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The window must draw system bar backgrounds for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
                // setSystemUiVisibility replaces all current flags with these two, which let
                // content extend under the status bar while keeping insets stable. A
                // light-status-bar flag set earlier is lost, so setLightStatusBar has to be called
                // after this.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            return result;
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package
            // was not found.
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String readAssetText(Context context, String fileName) {
        String json = "";
        try {
            InputStream is = context.getAssets().open(fileName);

            // available() is taken as the asset's total size, one read() fills the buffer, and the
            // bytes are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            // On failure the error is only printed and the empty string is returned, which
            // loadJsonAsset treats as no data.
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * 強制切換軟鍵盤
     */
    public static void toggleKeyboard(Context context){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_FORCED keeps the keyboard up until it is explicitly hidden; because this is a
            // toggle, a keyboard that is already visible is hidden instead.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * 開啟手機寄信程式
     */
    public static void openMailTo(Context context, String emailTo){
        // Unlike sendEmailWithBody there is no resolveActivity check, so startActivity throws
        // ActivityNotFoundException when no mail app is present. The address is appended as-is
        // after mailto:.
        Uri uri = android.net.Uri.parse("mailto:"+emailTo);
        Intent it =new Intent(Intent.ACTION_SENDTO, uri);
        context.startActivity(it);
    }

    /**
     * 判斷該 Activity View 已經被 destroy
     */
    public static boolean isActivityDestroyed(Context mContext) {
        // A null context counts as destroyed, while non-Activity contexts such as the application
        // context count as alive.
        if (mContext == null){
            return true;
        }
        if (mContext instanceof Activity) {
            boolean result = true;
            // isDestroyed exists only above JELLY_BEAN, so older devices rely on isFinishing
            // alone.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                result = ((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing();
            } else {
                result = ((Activity) mContext).isFinishing();
            }
            return result;
        }
        return false;
    }

    //沉浸狀態欄代碼
    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Context context) {
        // Sets the flag that makes status-bar icons dark for light backgrounds, OR-ing it into the
        // current flags so the others are kept. The context must be an Activity or the cast
        // throws, and below M nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((Activity)context).getWindow().getDecorView().setSystemUiVisibility(((Activity)context).getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void clearLightStatusBar(Context context) {
        // Clears only the light-status-bar bit with AND NOT and leaves the other flags; it has the
        // same Activity and M requirements as setLightStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((Activity)context).getWindow().getDecorView().setSystemUiVisibility(((Activity)context).getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
