/*
 * Robolectric tests that drive MainActivity the way the WebView and the system would. Most tests
 * start it through the controller, pull the installed chrome client, page client, download
 * listener and script bridges from the WebView shadow, and call them directly. Work posted to the
 * main looper runs only when a test idles the looper or moves its clock, which is how delayed
 * retries, ad reloads and the delayed close are checked. Dialogs come from ShadowAlertDialog and
 * are clicked through the helper; started activities are read back from the activity shadow.
 */
package aiam.app.aiam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import admob.AdManager;
import ads.AdError;
import app.webview.DelayedActionRunnable;
import app.webview.InterstitialLoadCallback;
import app.webview.NativeFileBridge;
import app.webview.PlayerIdBridge;
import app.webview.TokenBridge;
import com.onesignal.e1;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each method, so each test drives its own activity
     * through this controller.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /**
     * setup runs create, start and resume and makes the activity visible.
     */
    private MainActivity start() {
        return controller.setup().get();
    }

    private static void idle() {
        // Runs the main-looper tasks that are already due; delayed tasks need idleFor to advance
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Share and pick intents are wrapped in a chooser; this checks the wrapper and returns the
     * inner intent for the asserts.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void click(AlertDialog dialog, int button) {
        // Idles afterwards so that any work the button's listener posts has run before the
        // assertions.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void startLoadsTheSiteWithTheBridgesAndTheProgressBarFollows() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.site_url), shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("AndroidInterface") instanceof NativeFileBridge);
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("FcmBridge") instanceof TokenBridge);
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("OneSignalBridge") instanceof PlayerIdBridge);
        // Calls the chrome client as the WebView would; the value 42 must reach the progress bar
        // unchanged.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 42);
        assertEquals(42, activity.progressBar.getProgress());
    }

    @Test
    public void offlineStartShowsRetryAndExit() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends onCreate down the offline branch, so no URL is loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // The black text comes from the styling listener applied when the dialog shows.
        assertEquals(Color.BLACK, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        // Retry finishes this activity and starts a new one for the same component.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent().getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());

        // The network is still null, so a second activity shows its own dialog; Exit only finishes
        // it.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void downloadsAreEnqueuedOpenedInTheBrowserOrReadByPageScript() {
        MainActivity activity = start();
        // The cookie stored for this URL must be copied into the request as a cookie header, next
        // to the given user agent.
        CookieManager.getInstance().setCookie("https://example.com/doc.pdf", "session=1");
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://example.com/doc.pdf", "agent", null, "application/pdf", 10);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // A PDF is enqueued with DownloadManager and titled with the last segment of the URL's
        // path.
        assertEquals("doc.pdf", shadowOf(request).getTitle().toString());
        List<Pair<String, String>> headers = shadowOf(request).getRequestHeaders();
        assertTrue(headers.contains(Pair.create("cookie", "session=1")));
        assertTrue(headers.contains(Pair.create("User-Agent", "agent")));

        // An octet-stream download is opened with ACTION_VIEW instead, and the request count stays
        // at 1.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://example.com/app.bin", "agent", null, "application/octet-stream", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app.bin", view.getDataString());
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // blob: and data: URLs are not enqueued. Instead, injected script reads them in the page
        // and returns the data through saveBase64File. The apostrophe in the data URL must survive
        // inside the double-quoted fetch argument.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("blob:https://example.com/1", "agent", null, "image/png", 10);
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("AndroidInterface.saveBase64File(reader.result, jsFileName)"));
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("data:,it's", "agent", null, "text/plain", 10);
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("fetch(\"data:,it's\")"));
    }

    @Test
    public void saveBase64FileWritesIntoDownloadsAndRefusesNamesOutsideIt() throws Exception {
        MainActivity activity = start();
        NativeFileBridge bridge = (NativeFileBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidInterface");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The payload of the data URL is written into Downloads under the given name and then read
        // back.
        bridge.saveBase64File("data:text/plain;base64,aGk=", "hi.txt");
        assertEquals("hi", new String(Files.readAllBytes(new File(downloads, "hi.txt").toPath())));
        // A name with a parent step is refused with a toast, and nothing is written one level up.
        bridge.saveBase64File("data:text/plain;base64,aGk=", "../evil.txt");
        assertEquals("Failed to save file", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(downloads.getParentFile(), "evil.txt").exists());
    }

    @Test
    public void shareContentAndShareImageStartChoosers() {
        MainActivity activity = start();
        NativeFileBridge bridge = (NativeFileBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidInterface");
        // The message and the URL are joined with a newline into EXTRA_TEXT.
        bridge.shareContent("Title", "Look", "https://example.com/a");
        assertEquals("Look\nhttps://example.com/a", chosen(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
        // The image is shared through a content URI under the app's provider authority, not
        // through a file path.
        bridge.shareImage("data:image/png;base64,iVBORw0=", "shot.png", "Title", "Look", null);
        Uri uri = chosen(shadowOf(activity).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("aiam.app.aiam.provider", uri.getAuthority());
    }

    @Test
    public void filePickerHandsThePickedFilesToThePage() {
        MainActivity activity = start();
        List<Uri[]> received = new ArrayList<>();
        // Multiple mode and a .pdf accept type must become the application/pdf MIME type and
        // ALLOW_MULTIPLE on the picker intent.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, received::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return new String[]{".pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The chooser is started for a result; passing that same intent back to receiveResult
        // routes the result to onActivityResult.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picker = chosen(chooser);
        assertArrayEquals(new String[]{"application/pdf"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent result = new Intent();
        // Two clip items must give a two-element array in clip order, after which the callback is
        // cleared.
        ClipData clip = ClipData.newRawUri(null, Uri.parse("content://files/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://files/2")));
        result.setClipData(clip);
        shadowOf(activity).receiveResult(chooser, MainActivity.RESULT_OK, result);
        assertArrayEquals(new Uri[]{Uri.parse("content://files/1"), Uri.parse("content://files/2")}, received.get(0));
        assertNull(activity.filePathCallback);
    }

    @Test
    public void locationAndCameraRequestsAreGranted() {
        MainActivity activity = start();
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();
        List<Object> granted = new ArrayList<>();
        client.onGeolocationPermissionsShowPrompt("https://example.com", (origin, allow, retain) -> granted.add(origin + allow + retain));
        client.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted.add(resources[0]); }
            public void deny() { }
        });
        // No looper idle comes before this check, so both grants must happen during the calls
        // themselves.
        assertEquals(List.of("https://example.comtruefalse", PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted);
    }

    @Test
    public void pushTokenReachesThePage() {
        // Only create runs, and the WebView is replaced before idling, so the token delivery that
        // runs during idle reaches this recording subclass.
        MainActivity activity = controller.create().get();
        List<String> scripts = new ArrayList<>();
        activity.webView = new WebView(activity) {
            public void evaluateJavascript(String script, ValueCallback<String> callback) { scripts.add(script); }
        };
        idle();
        String token = activity.fcmToken;
        // The page gets two scripts in this order: the onNativeToken callback, then the bridge
        // update.
        assertEquals(List.of("if(window.onNativeToken){ window.onNativeToken('" + token + "'); }",
                "FcmBridge._updateToken && FcmBridge._updateToken('" + token + "');"), scripts);
        // A bridge's getToken returns whatever _updateToken stored.
        TokenBridge bridge = new TokenBridge();
        bridge._updateToken(token);
        assertEquals(token, bridge.getToken());
    }

    @Test
    public void playerIdIsSentAfterThePageLoadsAndRetriedTenTimes() {
        MainActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Finishing a page posts kind 1; after idling, the player id must be handed to the page's
        // onOneSignalPlayerId.
        client.onPageFinished(activity.webView, "https://example.com/");
        idle();
        String id = new PlayerIdBridge().getPlayerId();
        assertFalse(id.isEmpty());
        assertEquals("window.onOneSignalPlayerId && window.onOneSignalPlayerId('" + id + "')", shadowOf(activity.webView).getLastEvaluatedJavascript());

        // With e1.n().b set to null, the test expects the direct run plus nine reruns 800 ms apart
        // (9 × 800 = 7200 ms) to bring the count to 10 with no give-up log yet. One more 800 ms
        // step must add the give-up message.
        e1.n().b = null;
        new DelayedActionRunnable(activity, 1).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800 * 9));
        assertEquals(10, activity.playerIdRetryCount);
        assertEquals(1, ShadowLog.getLogsForTag("OneSignal").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("Player ID not available after retries.", ShadowLog.getLogsForTag("OneSignal").get(1).msg);
    }

    @Test
    public void interstitialAdIsShownAndReloadedAndAFailedLoadClearsIt() {
        MainActivity activity = start();
        // There is one InterstitialAd log right after start; advancing the clock far enough for
        // the delayed next load adds a second.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000000));
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());

        // A separate manager checks the load callback: a successful load sets interstitialAd after
        // idling, and a failed load clears it.
        AdManager adManager = new AdManager(activity);
        adManager.load();
        idle();
        assertNotNull(adManager.interstitialAd);
        new InterstitialLoadCallback(adManager).onAdFailedToLoad(new AdError("No fill"));
        assertNull(adManager.interstitialAd);
    }

    @Test
    public void webLinksStayAndOtherLinksOpenOutsideThenTheAppCloses() {
        MainActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // An https link stays in the WebView; a mailto link is intercepted and shown in a dialog.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://example.com/next"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "mailto:owner@example.com"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("mailto:owner@example.com", open.getDataString());
        // Open starts ACTION_VIEW with NEW_TASK set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity finishes only once the clock moves 3 seconds, so the close is posted with a
        // delay.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedStateIsRestoredWhenRecreatedAndRestoresOnlyOnceWhileInitializing() {
        MainActivity activity = start();
        // A key put into the registry before recreation shows what the activity-result provider
        // saves: the keys, the codes and the same Random object.
        activity.activityResultRegistry.keyToCode.put("pick", 7);
        // recreate saves state and builds a new activity that restores it; restoredState must hold
        // exactly the three provider keys.
        Bundle restored = controller.recreate().get().getSavedStateRegistry().restoredState;
        assertEquals(java.util.Set.of("android:support:activity-result", "android:support:fragments", "androidx:appcompat"), restored.keySet());
        Bundle results = restored.getBundle("android:support:activity-result");
        assertEquals(List.of("pick"), results.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS"));
        assertEquals(List.of(7), results.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS"));
        assertSame(activity.activityResultRegistry.random, results.getSerializable("KEY_COMPONENT_ACTIVITY_RANDOM_OBJECT"));

        // The recreated activity has already restored in onCreate, so restoring again throws.
        assertThrows(IllegalStateException.class, () -> controller.get().savedStateController.performRestore(null));
        // A bare instance has not restored yet: one restore with null succeeds, and a second
        // throws with this message.
        MainActivity fresh = new MainActivity();
        fresh.savedStateController.performRestore(null);
        IllegalStateException again = assertThrows(IllegalStateException.class, () -> fresh.savedStateController.performRestore(null));
        assertEquals("SavedStateRegistry was already restored.", again.getMessage());
    }
}
