/*
 * Connects WebView browser events to MainActivity. Geolocation and permission prompts are answered
 * on the UI thread, and load progress drives the activity's progress bar. File input requests
 * become a system document chooser whose result comes back through the activity's onActivityResult
 * with request code 1. The WebView callback is stored in filePathCallback, so the activity can
 * finish the request.
 */
package app.webview;

import aiam.app.aiam.MainActivity;

import actions.RunnableAction;

import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;

public final class MainChromeClient extends WebChromeClient {
    public final MainActivity activity;
    public final MainActivity hostActivity;

    public MainChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.hostActivity = mainActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        // WebView may call these prompts off the main thread, so the answer is sent through
        // runOnUiThread.
        this.activity.runOnUiThread(new GeolocationGrant(26, callback, str));
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        this.activity.runOnUiThread(new RunnableAction(permissionRequest, 27));
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        // WebView reports progress from 0 to 100, which matches a progress bar with the default
        // maximum.
        this.hostActivity.progressBar.setProgress(i);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        MainActivity mainActivity = this.activity;
        // The callback must be stored before the chooser opens, because the result arrives later
        // in the activity.
        mainActivity.filePathCallback = valueCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        outer:
        for (String acceptType : acceptTypes) {
            for (String str : acceptType.split(", ?+")) {
                switch (str) {
                    case "*/*":
                        break outer;
                    case "video/*":
                    case "image/*":
                    default:
                        continue;
                }
            }
        }
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        String[] acceptTypes2 = fileChooserParams.getAcceptTypes();
        final ArrayList arrayList = new ArrayList();
        if (acceptTypes2 != null) {
            for (String str3 : acceptTypes2) {
                if (str3 != null && !str3.isEmpty()) {
                    if (str3.startsWith(".")) {
                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str3.replace(".", ""));
                        if (mimeTypeFromExtension != null) {
                            arrayList.add(mimeTypeFromExtension);
                        } else {
                            arrayList.add("*/*");
                        }
                    } else {
                        arrayList.add(str3);
                    }
                }
            }
        }
        // If there are no usable accept types, no list is added and every document type stays
        // selectable.
        if (!arrayList.isEmpty()) {
            intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) arrayList.toArray(new String[0]));
        }
        // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", fileChooserParams.getMode() == 1);
        Intent[] intentArr = new Intent[0];
        Intent intent2 = new Intent("android.intent.action.CHOOSER");
        intent2.putExtra("android.intent.extra.INTENT", intent);
        intent2.putExtra("android.intent.extra.TITLE", "File chooser");
        intent2.putExtra("android.intent.extra.INITIAL_INTENTS", intentArr);
        // Returning true tells WebView that the app now owns filePathCallback and will invoke it.
        mainActivity.startActivityForResult(intent2, 1);
        return true;
    }
}
