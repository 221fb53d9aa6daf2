/*
 * Holds a token string that page JavaScript sets through _updateToken and reads through getToken.
 * It is null until the first update.
 */
package app.webview;

import android.webkit.JavascriptInterface;

public final class TokenBridge {
    public String token;

    @JavascriptInterface
    public void _updateToken(String str) {
        this.token = str;
    }

    @JavascriptInterface
    public String getToken() {
        return this.token;
    }
}
