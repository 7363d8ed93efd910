/* Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd. A load reports no fill, unless a test has set the
 * interstitial that the next load delivers (testInterstitial). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** For tests only: the interstitial the next load delivers, or null for no fill. */
    public static InterstitialAd testInterstitial;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = testInterstitial;
        // Cleared first, so a test interstitial serves one load; the callback runs before load
        // returns, not later as in the library.
        testInterstitial = null;
        if (ad != null) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(LoadAdError.NO_FILL);
        }
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
