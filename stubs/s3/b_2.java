/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: InterstitialAdLoadCallback. */
package s3;

import i3.l_2;

public abstract class b_2 {
    /** onAdFailedToLoad */
    public void a(l_2 loadAdError) {
    }

    /** onAdLoaded */
    public void b(a_2 ad) {
    }
}
