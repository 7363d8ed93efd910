/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: InterstitialAd. A load reports no fill, unless a test has set the
 * interstitial that the next load delivers (testInterstitial). */
package s3;

import android.app.Activity;
import android.content.Context;

import i3.f_2;
import i3.k_2;
import i3.l_2;

public abstract class a_2 {
    /** For tests only: the interstitial the next load delivers, or null for no fill. */
    public static a_2 testInterstitial;

    /** load */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        a_2 ad = testInterstitial;
        testInterstitial = null;
        if (ad != null) {
            callback.b(ad);
        } else {
            callback.a(l_2.NO_FILL);
        }
    }

    /** setFullScreenContentCallback */
    public abstract void b(k_2 callback);

    /** show */
    public abstract void d(Activity activity);
}
