/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here):
 * the ads runtime, here only its signal token generator. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();

    private AdsRuntime() {
    }

    public static AdsRuntime getInstance() {
        return INSTANCE;
    }

    /** A token for the path, made from the package name. */
    public String createSignalToken(Context context, String path) {
        return context.getPackageName() + ":" + path;
    }
}
