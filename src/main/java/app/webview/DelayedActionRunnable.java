/*
 * A Runnable with two modes chosen by action. Mode 0 finishes the MainActivity. Any other value
 * tries to hand the ID from e1.n().b to the page's window.onOneSignalPlayerId hook. While the ID
 * is missing, it reposts itself on the main looper every 800 ms, using the activity's
 * playerIdRetryCount as a shared counter.
 */
package app.webview;

import aiam.app.aiam.MainActivity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import text.TextUtils;

import com.onesignal.e1;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public DelayedActionRunnable(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                mainActivity.finish();
                return;
            default:
                String str = (String) e1.n().b;
                // The JavaScript is guarded with window.onOneSignalPlayerId &&, so a page without
                // that hook ignores it. A successful send resets the counter so later retry rounds
                // start fresh.
                if (str != null && !str.isEmpty()) {
                    String str2 = TextUtils.wrap("window.onOneSignalPlayerId && window.onOneSignalPlayerId('", str, "')");
                    mainActivity.webView.evaluateJavascript(str2, null);
                    Log.d("OneSignal", "Auto JS Player ID sent: ".concat(str));
                    mainActivity.playerIdRetryCount = 0;
                    return;
                }
                int i2 = mainActivity.playerIdRetryCount;
                // The count increments from 0 to 10, so there are at most 10 reposts, about 8
                // seconds after the first try. Once it gives up, the counter stays at 10, so later
                // runs log and stop at once unless it is reset.
                if (i2 < 10) {
                    mainActivity.playerIdRetryCount = i2 + 1;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(mainActivity, 1), 800L);
                    return;
                } else {
                    Log.d("OneSignal", "Player ID not available after retries.");
                    return;
                }
        }
    }
}
