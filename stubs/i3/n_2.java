/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: MobileAds. */
package i3;

import android.content.Context;

public class n_2 {
    /** initialize: reports completion at once; there is nothing to start. */
    public static void a(Context context, n3.c_2 listener) {
        listener.a(new n3.b_2());
    }
}
