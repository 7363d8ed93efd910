/*
 * Holds the arguments for one ad load so the load can run later on another thread. When run is
 * called, it builds an AdLoadRequest and passes it the callback.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoadRequest;

import app.ads5.AdConfig;
import ads.AdType;
import app.ads2.AdLoadCallback;

public final class AdLoadRunnable implements Runnable {
    public final Context context;
    public final AdType adRequest;
    public final AdConfig adConfig;
    public final AdLoadCallback callback;

    public AdLoadRunnable(Context context, AdType request,
                          AdConfig config, AdLoadCallback callback) {
        this.context = context;
        this.adRequest = request;
        this.adConfig = config;
        this.callback = callback;
    }
    @Override
    public final void run() {
        // A null config becomes null data instead of calling getData on it, so callers may leave
        // the config out.
        new AdLoadRequest(context, adRequest, adConfig == null ? null : adConfig.getData()).load(callback);
    }
}
