/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: AdLoader. A load reports no fill through the ad listener, unless a test has set the
 * native ad that the next load delivers (testNativeAd). */
package i3;

import android.content.Context;

import com.google.android.gms.ads.nativead.b_2;

public class e_2 {
    /** For tests only: the native ad the next load delivers, or null for no fill. */
    public static b_2 testNativeAd;
    private final b_2.c_2 nativeListener;
    private final c_2 adListener;

    private e_2(b_2.c_2 nativeListener, c_2 adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** loadAd */
    public void b(j3.a_2 request) {
        b_2 ad = testNativeAd;
        testNativeAd = null;
        if (ad != null && nativeListener != null) {
            nativeListener.a(ad);
        } else if (adListener != null) {
            adListener.g(l_2.NO_FILL);
        }
    }

    /** AdLoader.Builder */
    public static class a_2 {
        private b_2.c_2 nativeListener;
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        /** forNativeAd */
        public a_2 c(b_2.c_2 listener) {
            nativeListener = listener;
            return this;
        }

        /** withAdListener */
        public a_2 e(c_2 listener) {
            adListener = listener;
            return this;
        }

        /** withNativeAdOptions */
        public a_2 g(w3.b_2 options) {
            return this;
        }

        /** build */
        public e_2 a() {
            return new e_2(nativeListener, adListener);
        }
    }
}
