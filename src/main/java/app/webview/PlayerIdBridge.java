/*
 * Gives page JavaScript the string in e1.n().b, or an empty string when it is null.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import com.onesignal.e1;

public final class PlayerIdBridge {
    @JavascriptInterface
    public String getPlayerId() {
        String str = (String) e1.n().b;
        return str != null ? str : "";
    }
}
