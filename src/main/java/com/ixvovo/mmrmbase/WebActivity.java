/*
 * Hosts a WebView screen. onCreate runs five steps in a fixed order: bind views, read a saved URL
 * and the intent extras into fields, build the toolbar, configure the WebView, then load the URL.
 * Each step reads fields set by the step before it. The WebViewClient keeps the loading flag, the
 * reload/stop icon, the progress bar and the back/forward button states in step with page events.
 * The WebChromeClient routes JavaScript alert, confirm and prompt into app dialogs. Subclasses can
 * override the protected factory and setup methods to change any of this.
 */
package com.ixvovo.mmrmbase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 對應 webactivity activity 的 base class。
 */
public class WebActivity extends BaseActivity {
  /**
   * 讀取保管的網址內容。
   *
   * @param context context
   * @return String 網址內容
   */
  public static String getSavedUrl(final Context context) {
    // Reads the same private preferences file and key that saveUrl writes, and returns an empty
    // string when nothing has been saved; loadContent then loads nothing.
    SharedPreferences prefs = context.getSharedPreferences("web_pref", Context.MODE_PRIVATE);
    return prefs.getString("url", "");
  }

  /**
   * 儲存網址內容。
   *
   * @param context context
   * @param url     網址內容
   */
  public static void saveUrl(final Context context, final String url) {
    SharedPreferences prefs = context.getSharedPreferences("web_pref", Context.MODE_PRIVATE);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // getSavedUrl call right after already sees the new URL.
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("url", url);
    editor.apply();
  }

  /**
   * 網頁內容視窗
   */
  protected WebView webView;
  /**
   * 上一頁
   */
  protected ImageView previousButton;
  /**
   * 下一頁
   */
  protected ImageView nextButton;
  /**
   * 重新載入
   */
  protected ImageView reloadButton;
  /**
   * 網頁私設值
   */
  private WebSettings webSettings;
  /**
   * 紀錄載入狀態
   */
  private boolean loading;
  /**
   * 載入進度
   */
  protected ProgressBar progressBar;
  /**
   * 狀態列容器
   */
  protected RelativeLayout statusContainer;
  /**
   * 網頁要開啟的內容網址
   */
  private String url;
  /**
   * 視窗標題
   */
  private String activityTitle;
  /**
   * 此 Activity 開啟時是否要先清除快取
   */
  private boolean clearCacheOnInit;
  /**
   * 是否讓網頁決定標題
   */
  private boolean loadTitleFromPage;
  /**
   * 是否開啟 toolbar
   */
  private boolean toolbarEnabled;
  /**
   * 是否開啟 export
   */
  private boolean exportEnabled;
  /**
   * 是否開啟 javascript
   */
  private boolean jsEnabled;
  /**
   * 是否允許 js 自行開啟 window
   */
  private boolean jsOpenWindowsAutomatically;
  /**
   * 是否支援縮放功能
   */
  private boolean zoomSupported;
  /**
   * web request 夾帶的 header
   */
  private Map<String, String> headers = new HashMap<>();

  /**
   * UI 元件的初始化。
   */
  protected void bindViews() {
    // Must run before readExtras, setupToolbar and configureWebView, which all dereference these
    // fields; a layout lacking one of these ids leaves that field null and the later calls fail.
    webView = findViewById(IdResources.webview);
    previousButton = findViewById(IdResources.web_previous);
    nextButton = findViewById(IdResources.web_next);
    reloadButton = findViewById(IdResources.web_reload);
    progressBar = findViewById(IdResources.web_progress);
    statusContainer = findViewById(IdResources.web_status_container);
  }

  /**
   * 準備網頁網址。
   *
   * @param url 網址
   */
  protected void setUrl(final String url) {
    this.url = url;
  }

  /**
   * 決定畫面顯示的樣式，此處判斷是否顯示進度圖示。
   *
   * @param isLoading 現在是否正在載入中
   */
  protected void setLoading(final boolean isLoading) {
    // reloadOrStop reads this flag: true swaps the reload button to the cancel icon, so a tap
    // stops the load, and shows the progress bar; false restores the reload icon and hides the
    // bar.
    loading = isLoading;
    if (loading) {
      reloadButton
              .setImageResource(
                      AppManager.getInstance().getMipmapId("btn_browser_ctrl_cancel_n"));
      progressBar.setVisibility(View.VISIBLE);
    } else {
      reloadButton
              .setImageResource(
                      AppManager.getInstance().getMipmapId("btn_browser_ctrl_reload_n"));
      progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * 當有下載連結被觸發時要提供怎樣的處理行為，此處交由瀏覽器開啟。
   *
   * @return DownloadListener
   */
  protected DownloadListener createDownloadListener() {
    // Each download link is handed to an outside app through ACTION_VIEW; if no activity can
    // handle the URI, startActivity throws ActivityNotFoundException.
    return (url, userAgent, contentDisposition, mimetype, contentLength) -> {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setData(Uri.parse(url));

      startActivity(intent);
    };
  }

  /**
   * 定義 web view 的 web chrome client 行為。
   *
   * @return WebChromeClient
   */
  protected WebChromeClient createChromeClient() {
    return new WebChromeClient() {
      @Override
      public boolean onJsAlert(final WebView view, final String url, final String message,
                               final JsResult result) {
        // Returning true tells the WebView the alert is handled here; the page waits until
        // result.confirm runs from the dialog's dismiss callback.
        Utility.showCommonDialog(mContext, message, dialog -> result.confirm());
        return true;
      }

      @Override
      public boolean onJsConfirm(final WebView view, final String url, final String message,
                                 final JsResult result) {
        // Maps the two buttons onto the JavaScript confirm outcome: OK confirms, so confirm()
        // returns true in the page, and Cancel makes it return false.
        Utility.showTwoButtonCommonDialog(mContext,
                getString(AppManager.getInstance().getStringId("g_hint")),
                message, false,
                getString(AppManager.getInstance().getStringId("g_ok")),
                dialog -> result.confirm(),
                getString(AppManager.getInstance().getStringId("g_cancel")),
                dialog -> result.cancel());
        return true;
      }

      @Override
      public boolean onJsPrompt(final WebView view, final String url, final String message,
                                final String defaultValue, final JsPromptResult result) {
        // Forwards the typed text to the page as the prompt's return value, or cancels so the
        // page's prompt() returns null.
        final Utility.EditTextCommonDialogClickListener listener
                = new Utility.EditTextCommonDialogClickListener() {
          @Override
          public void onPositiveClick(final String dialogEditText) {
            result.confirm(dialogEditText);
          }

          @Override
          public void onNegativeCLick() {
            result.cancel();
          }
        };
        Utility.showEditTextCommonDialog(mContext,
                getString(AppManager.getInstance().getStringId("g_hint")),
                message, "", defaultValue, -1,
                getString(AppManager.getInstance().getStringId("g_ok")),
                getString(AppManager.getInstance().getStringId("g_cancel")),
                listener);
        return true;
      }
    };
  }

  /**
   * 定義 web view 的 web view client 行為。
   *
   * @return WebViewClient
   */
  protected WebViewClient createWebViewClient() {
    return new WebViewClient() {
      @Override
      public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // The page title replaces the nav bar text only when the extras asked for it and the page
        // has a non-empty title, so an untitled page keeps the title from the extras.
        String pageTitle = view.getTitle();
        if (isTitleFromPage() && !TextUtils.isEmpty(pageTitle)) {
          setNavTitleText(pageTitle);
        }
        setLoading(false);
        // The history buttons are refreshed after every finished page because each navigation
        // changes the history; configureWebView starts them disabled.
        if (webView.canGoBack()) {
          previousButton.setEnabled(true);
        } else {
          previousButton.setEnabled(false);
        }
        if (webView.canGoForward()) {
          nextButton.setEnabled(true);
        } else {
          nextButton.setEnabled(false);
        }
      }

      @Override
      public void onPageStarted(final WebView view, final String url, final Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        setLoading(true);
      }

      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Each link click loads inside this WebView rather than an outside app. The url field is
        // updated first, so shareContent exports the clicked page.
        setUrl(url);
        view.loadUrl(url);
        return true;
      }
    };
  }

  /**
   * 取得 webview 夾帶的 header。
   *
   * @return Map
   */
  protected Map<String, String> getHeaders() {
    // Returns the field itself, not a copy, so a caller that changes the map changes the headers
    // loadContent sends.
    return headers;
  }

  /**
   * 取得 Activity 的標題，由 Extras 讀取。
   *
   * @return String
   */
  protected String getActivityTitle() {
    return activityTitle;
  }

  /**
   * 讀取網址內容。
   *
   * @return String 網址連結
   */
  protected String getUrl() {
    return url;
  }

  /**
   * 取得要設定 Layout 的 xml 資源檔。
   *
   * @return int Layout 的 xml id
   */
  @Override
  protected int getContentView() {
    return LayoutRes.activity_web;
  }

  /**
   * 讀取 extras 中的資訊，以便後面的初始化使用。
   */
  protected void readExtras() {
    // Settings are taken from the WebView here, so bindViews must already have run. The saved
    // preference is the only source of the URL; no extra supplies one.
    webSettings = webView.getSettings();
    setUrl(getSavedUrl(mContext));

    // Without extras, every flag stays false, the title stays null and headers stay empty.
    // JavaScript, built-in zoom controls, the export button and the status bar are then all off.
    if (getIntent() != null && getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      activityTitle = bundle.getString("web_activity_title");
      clearCacheOnInit = bundle.getBoolean("web_activity_clear_cache_when_initial");
      loadTitleFromPage = bundle.getBoolean("web_activity_title_form_web_page");
      toolbarEnabled = bundle.getBoolean("web_activity_toolbar_enable");
      exportEnabled = bundle.getBoolean("web_activity_export_enable");
      jsEnabled = bundle.getBoolean("web_activity_enable_js");
      jsOpenWindowsAutomatically = bundle
              .getBoolean("web_activity_js_can_open_widows_automatically");
      zoomSupported = bundle.getBoolean("web_activity_support_zoom");
      String headerString = bundle.getString("web_activity_header");
      // Headers come only from a non-empty JSON object string: for example {"X-Token":"abc"}
      // becomes a one-entry map sent with the first load. Malformed JSON makes Gson throw
      // JsonSyntaxException.
      if (!TextUtils.isEmpty(headerString)) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        headers = gson.fromJson(headerString, type);
      }
    }
  }

  /**
   * 設定 Toolbar 顯示的樣式，決定顯示的標題或是按鈕顯示等。
   */
  protected void setupToolbar() {
    setNavTitleText(getActivityTitle());

    // The share button is added only when the extras enable export.
    if (isExportEnabled()) {
      addNavRightButton(AppManager.getInstance().getMipmapId("btn_browser_ctrl_export_n"),
              view -> shareContent());
    }

    addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_back_std_n"),
            view -> finish());

    // The status bar is shown only when the extras enable the toolbar; the button listeners below
    // are attached either way.
    statusContainer.setVisibility(isToolbarEnabled() ? View.VISIBLE : View.GONE);
    statusContainer.setBackgroundColor(AppManager.getInstance().getColor("bar_background"));
    previousButton.setImageDrawable(ThemeDrawables.getInstance().getPrevButtonSelector());
    nextButton.setImageDrawable(ThemeDrawables.getInstance().getNextButtonSelector());
    // Looks up the same id as reloadButton, so this sets the starting reload icon on that same
    // view.
    ImageView reload = findViewById(IdResources.web_reload);
    reload.setImageResource(AppManager.getInstance().getMipmapId("btn_browser_ctrl_reload_n"));

    previousButton.setOnClickListener(v -> goBack());
    nextButton.setOnClickListener(v -> goForward());
    reloadButton.setOnClickListener(v -> reloadOrStop());
  }

  /**
   * 是否由 extras 指定是否要再開啟 activity 時清除 webview cache。
   *
   * @return boolean true/false 是否清除
   */
  protected boolean isCacheClearEnabled() {
    return clearCacheOnInit;
  }

  /**
   * 是否支援 share 功能。
   *
   * @return boolean true/false
   */
  protected boolean isExportEnabled() {
    return exportEnabled;
  }

  /**
   * 網頁是否允許 js 自動跳出視窗 (window.open)。
   *
   * @return boolean
   */
  public boolean isJsOpenWindowsEnabled() {
    return jsOpenWindowsAutomatically;
  }

  /**
   * 是否支援 JavaScript 開啟。
   *
   * @return boolean true/false 是否支援
   */
  protected boolean isJsEnabled() {
    return jsEnabled;
  }

  /**
   * 是否支援縮放功能。
   *
   * @return boolean
   */
  public boolean isZoomEnabled() {
    return zoomSupported;
  }

  /**
   * 是否讓網頁決定標題。
   *
   * @return boolean true/false 是否讓網頁決定標題
   */
  protected boolean isTitleFromPage() {
    return loadTitleFromPage;
  }

  /**
   * 將实体（虚拟）按键返回的处理。
   */
  @Override
  public void onBackPressed() {
    // Hardware back walks the page history first and closes the activity only once no earlier page
    // remains.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }

  /**
   * Activity 啟動初始的動作。
   *
   * @param savedInstanceState 由上一次中斷時的儲存資料還原
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // The order matters. readExtras needs the WebView from bindViews. setupToolbar and
    // configureWebView read the flags from readExtras. loadContent needs the clients already
    // installed so the first page triggers the loading callbacks.
    super.onCreate(savedInstanceState);
    bindViews();
    readExtras();
    setupToolbar();
    configureWebView();
    loadContent();
  }

  /**
   * 是否開啟 toolbar。
   *
   * @return boolean true/false 是否開啟
   */
  protected boolean isToolbarEnabled() {
    return toolbarEnabled;
  }

  /**
   * 設定 web view 的相關屬性。此處包含 js 開啟或關閉、是否支援 zoom、是否需要在第一次使用時清除 cache，若想更改預設的屬性值，可以 override。
   */
  protected void configureWebView() {
    webSettings.setDomStorageEnabled(true);
    // setSupportZoom is always true. isZoomEnabled only decides whether pinch zoom works through
    // the built-in controls, with the on-screen zoom buttons hidden.
    webSettings.setJavaScriptEnabled(isJsEnabled());
    webSettings.setJavaScriptCanOpenWindowsAutomatically(isJsOpenWindowsEnabled());
    webSettings.setSupportZoom(true);
    if (isZoomEnabled()) {
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);
    }

    webView.setWebViewClient(createWebViewClient());
    webView.setDownloadListener(createDownloadListener());
    webView.setWebChromeClient(createChromeClient());
    // clearCache(false) still clears the in-memory cache; true also deletes cached files on disk.
    // The WebView cache is shared by the whole application.
    webView.clearCache(isCacheClearEnabled());

    // Both history buttons start disabled until onPageFinished reports whether the history allows
    // moving.
    previousButton.setEnabled(false);
    nextButton.setEnabled(false);
  }

  /**
   * 跳出分享功能視窗。
   */
  protected void shareContent() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    // Shares the url field, which changes only through setUrl: the saved URL or the last link
    // loaded by shouldOverrideUrlLoading. Going back or forward does not update it.
    intent.putExtra(Intent.EXTRA_TEXT, getUrl());
    startActivity(Intent.createChooser(intent,
            getString(AppManager.getInstance().getStringId("g_sharetitle"))));
  }

  /**
   * 開始讀取網頁內容。
   */
  protected void loadContent() {
    // An empty or null URL loads nothing and leaves a blank WebView; headers are attached only
    // when at least one was parsed from the extras.
    if (!TextUtils.isEmpty(url)) {
      if (headers.isEmpty()) {
        webView.loadUrl(getUrl());
      } else {
        webView.loadUrl(getUrl(), getHeaders());
      }
    }
  }

  /**
   * 點選 「左」 鍵時的動作。
   */
  protected void goBack() {
    // The guard makes a tap a no-op when there is no earlier page.
    if (webView.canGoBack()) {
      webView.goBack();
    }
  }

  /**
   * 點選 「右」 鍵時的動作。
   */
  protected void goForward() {
    if (webView.canGoForward()) {
      webView.goForward();
    }
  }

  /**
   * 點選重新載入 / 停止載入按鈕時的動作。
   */
  protected void reloadOrStop() {
    // Uses the flag kept by setLoading: during a load the button stops it, otherwise it reloads
    // the current page.
    if (loading) {
      webView.stopLoading();
    } else {
      webView.reload();
    }
  }
}
