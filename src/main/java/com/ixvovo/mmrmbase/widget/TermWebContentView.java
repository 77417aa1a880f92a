/*
 * Wraps a WebView that passes each scroll-position change on to an optional listener after the
 * base handling. It loads term HTML through AndroidUtils.loadHtmlWithListener with a page-load
 * callback.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.helper.AndroidUtils;
import app.helper.PageLoadListener;

public class TermWebContentView extends WebView {
    private WebViewScrollChangeListener mScrollChangeListener;

    public TermWebContentView(Context context) {
        super(context);
    }

    public TermWebContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TermWebContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TermWebContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * l and t are the new horizontal and vertical offsets, and oldl and oldt the previous ones.
     * The listener gets this view with them; nothing happens when no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollChangeListener(WebViewScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    /**
     * Delegates with this view's context, passing the content and the listener to the helper
     * unchanged.
     */
    public void setTermContent(String content, PageLoadListener listener) {
        AndroidUtils.loadHtmlWithListener(getContext(), this, content, listener);
    }

    public interface WebViewScrollChangeListener {
        void onScrollChanged(WebView view, int l, int t, int oldl, int oldt);
    }
}
