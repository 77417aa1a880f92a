/*
 * Binds the web view layout: inflate builds the tree and bind finds its single WebView by id,
 * exposing it as a final field next to the RelativeLayout root.
 */
package com.ixvovo.mmrmbrand.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;

public final class BrandWebviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  private BrandWebviewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.brand_view_brand_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandWebviewBinding bind(@NonNull View rootView) {
    String missingId;
    // With one required view there is no labeled block; a missing id throws at once with a message
    // naming webview, and otherwise the root is cast to RelativeLayout.
    missingId = "webview";
    WebView webView = rootView.findViewById(ResourceIds.webview);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    } else {
      return new BrandWebviewBinding((RelativeLayout) rootView, webView);
    }
  }
}
