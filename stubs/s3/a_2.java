/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: InterstitialAd. Every load reports no fill, so no instance is ever made. */
package s3;

import android.app.Activity;
import android.content.Context;

import i3.f_2;
import i3.k_2;
import i3.l_2;

public abstract class a_2 {
    /** load */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.a(l_2.NO_FILL);
    }

    /** setFullScreenContentCallback */
    public abstract void b(k_2 callback);

    /** show */
    public abstract void d(Activity activity);
}
