// Stand-in for the ad service's interstitial ad (the ad service is not rebuilt here):
// every load answers on the main looper with an ad, and showing one only logs it.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    public final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdLoadCallback callback) {
        // Never fails here; real loads can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown: " + adUnitId);
    }
}
