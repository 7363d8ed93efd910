/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): an ad load request. No ad is ever filled: the callback is told so. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdType;
import app.ads2.AdError;
import app.ads2.AdLoadCallback;

public class AdLoadRequest {
    public AdLoadRequest(Context context, AdType type, Object data) {
    }

    public void load(AdLoadCallback callback) {
        callback.onLoadFailed(new AdError(3, "No fill."));
    }
}
