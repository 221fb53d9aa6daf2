/*
 * Dialog button handler that opens the stored URL in an outside app. Three seconds later it
 * finishes the MainActivity through DelayedActionRunnable action 0, whether or not a URL was
 * opened.
 */
package app.webview;

import aiam.app.aiam.MainActivity;

import util.MainWebViewClient;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final MainWebViewClient host;
    public final String url;

    public OpenUrlClickListener(MainWebViewClient host, String str) {
        this.host = host;
        this.url = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.host.activity;
        String str = this.url;
        // An empty URL skips the launch, but the delayed finish below still runs.
        if (!str.isEmpty()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            mainActivity.startActivity(intent);
        }
        // new Handler() binds to the current thread's looper, which is the main thread for dialog
        // clicks.
        new Handler().postDelayed(new DelayedActionRunnable(mainActivity, 0), 3000L);
    }
}
