/*
 * Callback pair fired when a WebView page starts and when it finishes loading.
 */
package app.helper;

public interface PageLoadListener {
    void onStart();
    void onFinish();
}
