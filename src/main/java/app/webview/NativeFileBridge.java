/*
 * A JavaScript bridge with three calls: saving a base64 data URL to public Downloads, sharing
 * text, and sharing a base64 image through a FileProvider URI. Each file name from the page is
 * resolved through resolveInside before anything is written, so writes stay inside the target
 * directory. Both file methods decode everything after the first comma in the data URL, so input
 * without a comma fails. The constructor puts its first argument in context and its second in
 * activity.
 */
package app.webview;

import aiam.app.aiam.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class NativeFileBridge {
    public final MainActivity activity;
    public final MainActivity context;

    public NativeFileBridge(MainActivity mainActivity, MainActivity hostActivity) {
        this.context = mainActivity;
        this.activity = hostActivity;
    }

    /**
     * Both paths are made canonical, so ".." and symbolic links are resolved before comparing. A
     * separator is added to the base so that a sibling such as "/x/Download2" does not match
     * "/x/Download". A name that resolves to the directory itself also fails, and the IOException
     * reaches the caller's catch.
     */
    private static File resolveInside(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        if (!path.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    @JavascriptInterface
    public void saveBase64File(String str, String str2) {
        MainActivity activity = this.activity;
        try {
            // Base64 flag 0 is DEFAULT, and index 1 is the payload after a header such as
            // "data:image/png;base64,". With no comma the index throws, and the failure toast is
            // shown.
            byte[] bArrDecode = Base64.decode(str.split(",")[1], 0);
            File file = resolveInside(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), str2);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(bArrDecode);
            }
            // The media scan makes the new file visible to gallery and file apps.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
            Toast.makeText(activity, "File saved: " + file.getAbsolutePath(), 0).show();
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(activity, "Failed to save file", 0).show();
        }
    }

    @JavascriptInterface
    public void shareContent(String str, String str2, String str3) {
        Intent intent = new Intent("android.intent.action.SEND");
        // The text is the description plus a newline, followed by str3 added through
        // TextUtils.append. trim removes the trailing newline when str3 is empty.
        String str4 = "";
        if (str2 != null && !str2.isEmpty()) {
            str4 = str2.concat("\n");
        }
        if (str3 != null && !str3.isEmpty()) {
            str4 = TextUtils.append(str4, str3);
        }
        intent.putExtra("android.intent.extra.SUBJECT", str);
        intent.putExtra("android.intent.extra.TEXT", str4.trim());
        intent.setType("text/plain");
        Intent intentCreateChooser = Intent.createChooser(intent, "Share via");
        MainActivity activity = this.activity;
        activity.startActivity(intentCreateChooser);
    }

    @JavascriptInterface
    public void shareImage(String str, String str2, String str3, String str4, String str5) {
        Context context = this.context;
        try {
            byte[] bArrDecode = Base64.decode(str.split(",")[1], 0);
            // The image goes into the app's cache directory, and FileProvider exposes it as a
            // content URI. The ".provider" authority must match the provider declared for this
            // package.
            File file = resolveInside(context.getCacheDir(), str2);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(bArrDecode);
            }
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            String str6 = "";
            if (str4 != null && !str4.isEmpty()) {
                str6 = str4.concat("\n");
            }
            if (str5 != null && !str5.isEmpty()) {
                // If both parts are given, the text is str4, a newline, then str5. If only str4 is
                // given, trim drops the newline.
                str6 = str6 + str5;
            }
            intent.putExtra("android.intent.extra.TEXT", str6.trim());
            intent.putExtra("android.intent.extra.SUBJECT", str3);
            // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
            // URI. Failures here are only printed, with no toast.
            intent.addFlags(1);
            context.startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
