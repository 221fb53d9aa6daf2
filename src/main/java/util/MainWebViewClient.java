/*
 * Lets http and https links load in the WebView. For any other scheme it cancels the load and asks
 * in a dialog whether to open the link outside the app. After each page finishes, it posts
 * DelayedActionRunnable kind 1 to the main thread.
 */
package util;

import aiam.app.aiam.MainActivity;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.DelayedActionRunnable;
import app.webview.OpenUrlClickListener;

/** The WebView's client: keeps web links in the page, offers other links to the apps outside. */
public final class MainWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Returning true stops the WebView from loading the link; Cancel has no listener, so it
        // only closes the dialog.
        activity.showStyledDialog("Open link", url, "Open", new OpenUrlClickListener(this, url), "Cancel", null);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(activity, 1));
    }
}
