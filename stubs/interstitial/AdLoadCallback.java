// Stand-in for the ad service's load callback (the ad service is not rebuilt here).
package interstitial;

import ads.AdError;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdError adError);
}
