/*
 * Receives the result of a token task and stores a successful result in MainActivity's fcmToken.
 * If the WebView exists, the token is also pushed to the page. Failed tasks are ignored and leave
 * the previous token in place.
 */
package app.webview;

import aiam.app.aiam.MainActivity;

import android.webkit.WebView;

import callback.TaskCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenCompleteListener implements OnCompleteListener, TaskCallback {
    public final MainActivity activity;

    public TokenCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        // If the WebView is still null, only fcmToken is updated, and the page gets nothing from
        // this callback.
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            mainActivity.fcmToken = str;
            WebView webView = mainActivity.webView;
            if (webView != null) {
                // Each script first checks that its hook exists, so a page without
                // window.onNativeToken or FcmBridge._updateToken does nothing.
                webView.evaluateJavascript("if(window.onNativeToken){ window.onNativeToken('" + str + "'); }", null);
                mainActivity.webView.evaluateJavascript("FcmBridge._updateToken && FcmBridge._updateToken('" + str + "');", null);
            }
        }
    }
}
