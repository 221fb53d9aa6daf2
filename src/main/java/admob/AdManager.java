package admob;

import aiam.app.aiam.MainActivity;
import aiam.app.aiam.R;

import android.os.Handler;
import android.os.Looper;

import app.webview.InterstitialLoadCallback;
import interstitial.InterstitialAd;

/** Loads the activity's interstitial ad; the callback shows it and loads the next later. */
public final class AdManager {
    public final MainActivity activity;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when a load succeeds and cleared when a load fails.
     */
    public InterstitialAd interstitialAd;

    public AdManager(MainActivity activity) {
        this.activity = activity;
    }

    public final void load() {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), new InterstitialLoadCallback(this));
    }
}
