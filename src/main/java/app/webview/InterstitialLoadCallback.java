/*
 * Handles the result of loading an interstitial ad for the AdManager. A failure clears the
 * manager's interstitialAd so no stale ad is kept. A success stores the ad, shows it at once on
 * the manager's activity, and schedules a RunnableAction of kind 26 on the manager's handler.
 */
package app.webview;

import actions.RunnableAction;
import admob.AdManager;
import ads.AdError;
import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;

import android.util.Log;

public final class InterstitialLoadCallback extends AdLoadCallback {
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        Log.d("AdMobManager", "Interstitial ad failed to load: " + adError.message);
        this.adManager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAd loadedAd = (InterstitialAd) ad;
        InterstitialAd interstitialAd;
        adManager.interstitialAd = loadedAd;
        Log.i("AdMobManager", "onAdLoaded");
        // The ad is read back from the manager's field, and the null check decides between showing
        // it and logging.
        interstitialAd = adManager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(adManager.activity);
        } else {
            Log.d("AdMobManager", "The interstitial ad wasn't ready yet.");
        }
        // postDelayed takes milliseconds, so 5000000 is about 83 minutes.
        adManager.handler.postDelayed(new RunnableAction(this, 26), 5000000L);
    }
}
