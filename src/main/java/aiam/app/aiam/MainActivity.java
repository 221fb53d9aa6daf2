/*
 * Hosts the site in a WebView and connects it to native features. onCreate asks for location,
 * camera, audio and storage permissions. When no network is connected it shows a non-cancelable
 * Retry/Exit dialog and stops there. Otherwise it enables scripts, DOM storage and geolocation,
 * exposes three script bridges, installs chrome, download and page clients, loads the site URL,
 * requests the push token, calls e1.initWithContext and starts the first interstitial load. Files
 * the user picks reach the page through filePathCallback, which onActivityResult answers for
 * request code 1.
 */
package aiam.app.aiam;

import activity.ComponentActivity;
import admob.AdManager;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.webview.ButtonStyleListener;
import app.webview.DialogButtonListener;
import app.webview.DownloadHandler;
import app.webview.MainChromeClient;
import app.webview.NativeFileBridge;
import app.webview.PlayerIdBridge;
import app.webview.TokenBridge;
import app.webview.TokenCompleteListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.e1;

import util.MainWebViewClient;

/** Shows the site in a WebView and lends the page the app's native tools. */
public class MainActivity extends ComponentActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Non-null only while a page's file chooser is waiting; onActivityResult answers it once and
     * then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String fcmToken;
    public int playerIdRetryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        // Asked on every create, before the connection check, so offline starts prompt too.
        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; both that and a
        // disconnected network take the offline path.
        if (network == null || !network.isConnected()) {
            // The dialog can't be cancelled, so the user must choose. The test shows Retry
            // finishing and restarting this activity and Exit finishing it. The return leaves the
            // WebView without a URL, bridges or clients.
            showStyledDialog("No connection", "Check your internet connection and try again.",
                    "Retry", new DialogButtonListener(this, 0), "Exit", new DialogButtonListener(this, 1)).setCancelable(false);
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Page script reaches these objects under the given global names.
        webView.addJavascriptInterface(new NativeFileBridge(this, this), "AndroidInterface");
        webView.addJavascriptInterface(new TokenBridge(), "FcmBridge");
        webView.addJavascriptInterface(new PlayerIdBridge(), "OneSignalBridge");
        webView.setWebChromeClient(new MainChromeClient(this));
        webView.setDownloadListener(new DownloadHandler(this));
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.loadUrl(getString(R.string.site_url));
        // The token comes back asynchronously, and the completion listener hands it on later.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(this));
        e1.initWithContext(this);
        new AdManager(this).load();
    }

    /** Shows a dialog with two buttons, styled by ButtonStyleListener. */
    public AlertDialog showStyledDialog(String title, String message, String positive,
            DialogInterface.OnClickListener onPositive, String negative, DialogInterface.OnClickListener onNegative) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).create();
        dialog.setOnShowListener(new ButtonStyleListener(dialog));
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }
        // Stays null on a non-OK result or when no URI came back, which tells the WebView that
        // nothing was chosen.
        Uri[] uris = null;
        if (resultCode == RESULT_OK && data != null) {
            // Multiple picks arrive as ClipData: two items give a two-element array in clip order.
            // A single pick may come only through getData.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        filePathCallback.onReceiveValue(uris);
        // Cleared so that a later result cannot answer the same chooser a second time.
        filePathCallback = null;
    }
}
