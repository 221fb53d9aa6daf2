/*
 * Receives WebView download requests and chooses one of three paths. blob: and data: URLs exist
 * only inside the page, so JavaScript is injected to read them and pass the data back to native
 * code. Other URLs whose file name has no usable extension are opened in a browser. The rest are
 * queued with DownloadManager. Any exception shows a "Download failed" toast instead of leaving
 * the download to WebView.
 */
package app.webview;

import aiam.app.aiam.MainActivity;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import org.json.JSONObject;

public final class DownloadHandler implements DownloadListener {
    public final MainActivity activity;

    public DownloadHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        MainActivity mainActivity = this.activity;
        try {
            // The arguments follow DownloadListener: str is the URL, str2 the user agent, str3 the
            // content disposition and str4 the MIME type.
            String fileName = URLUtil.guessFileName(str, str3, str4);
            if (!str.startsWith("blob:") && !str.startsWith("data:")) {
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(fileName);
                // A missing extension or a generic "bin" one means the file type is unknown, so
                // the download is handed to a browser instead.
                if (fileExtensionFromUrl == null || fileExtensionFromUrl.isEmpty() || fileExtensionFromUrl.equalsIgnoreCase("bin")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        // Chrome is tried first. If that launch throws, for example because Chrome
                        // is not installed, an unrestricted VIEW intent lets the system pick an
                        // app.
                        intent.setPackage("com.android.chrome");
                        mainActivity.startActivity(intent);
                    } catch (Exception unused) {
                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    }
                    Toast.makeText(mainActivity.getApplicationContext(), "Opening download in browser...", 0).show();
                    return;
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str));
                request.setMimeType(str4);
                // The WebView's cookies and user agent are forwarded so that downloads that need a
                // logged-in session still work.
                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(str));
                request.addRequestHeader("User-Agent", str2);
                request.setDescription("Downloading file...");
                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays up after the
                // download finishes.
                request.setNotificationVisibility(1);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                ((DownloadManager) mainActivity.getSystemService("download")).enqueue(request);
                Toast.makeText(mainActivity.getApplicationContext(), "Downloading file...", 0).show();
                return;
            }
            // The script fetches the URL in the page and takes the extension from the blob's MIME
            // subtype, falling back to 'bin'. The regex cuts the guessed name from its first dot,
            // so "photo.jpg" with type image/png becomes "photo.png". The data URL is passed to
            // saveBase64File on AndroidInterface. JSONObject.quote turns the values into valid
            // JavaScript string literals.
            String str5 = "(async function() {const response = await fetch(" + JSONObject.quote(str) + ");const blob = await response.blob();let extension = 'bin';if(blob.type) { const parts = blob.type.split('/'); if(parts.length===2 && parts[1]) extension = parts[1]; }const jsFileName = " + JSONObject.quote(fileName.replaceAll("\\..+$", "")) + " + '.' + extension;const reader = new FileReader();reader.readAsDataURL(blob);reader.onloadend = function() {AndroidInterface.saveBase64File(reader.result, jsFileName);};})();";
            mainActivity.webView.evaluateJavascript(str5, null);
            Toast.makeText(mainActivity.getApplicationContext(), "Downloading file...", 0).show();
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(mainActivity.getApplicationContext(), "Download failed", 0).show();
        }
    }
}
