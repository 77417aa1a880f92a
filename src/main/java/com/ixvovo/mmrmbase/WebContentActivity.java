package com.ixvovo.mmrmbase;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;

import app.helper.AndroidUtils;

/**
 * common webview, show a string html content in the webview.
 */
public class WebContentActivity extends BaseActivity {

// --------------------Variables--------------------
  /**
   * webview
   */
  protected WebView webView;
  /**
   * webview title
   */
  private String title;
  /**
   * webview content
   */
  private String content;


// --------------------Init--------------------
  /**
   * Bind views to fields.
   */
  private void bindViews() {
    webView = findViewById(IdResources.webview);
  }

  /**
   * Read intent or arguments and assign to variables.
   */
  private void readExtras() {
    // Without extras, both title and content stay null.
    if (getIntent() != null && getIntent().getExtras() != null) {
      final Bundle bundle = getIntent().getExtras();
      title = bundle.getString("web_activity_title");
      content = bundle.getString("web_activity_content");
    }
  }

  /**
   * Customize toolbar style and function.
   */
  private void setupToolbar() {
    setNavTitleText(title);
    addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_close_std_n"),
            v -> finish());
    FrameLayout surface = findViewById(IdResources.webview_container);
    surface.setBackground(ThemeDrawables.getInstance().getSurfaceBackground());
  }

  /**
   * Shows the content extra as HTML in the WebView instead of loading a URL.
   */
  private void loadContent() {
    AndroidUtils.loadHtml(this, webView, content);
  }


// --------------------LifeCycle--------------------

  @Override
  protected int getContentView() {
    return LayoutRes.activity_web_content;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be bound and extras read before the toolbar is set up and the content loaded.
    bindViews();
    readExtras();
    setupToolbar();
    loadContent();
  }
}
