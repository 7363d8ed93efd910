/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: NativeAd, with the texts a native ad view shows. */
package com.google.android.gms.ads.nativead;

public class b_2 {
    private final String headline;
    private final String body;
    private final String callToAction;

    public b_2(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** destroy */
    public void destroy() {
    }

    /** NativeAd.OnNativeAdLoadedListener */
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
