/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the feature flags. Every flag starts off. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class hy {
    /** Whether the ad overlay is created by the ads module. */
    public static final yx b8 = new yx(Boolean.FALSE);
    /** Whether ads load in the background. */
    public static final yx q8 = new yx(Boolean.FALSE);

    private hy() {
    }

    /** Loads the flags; there are none to load. */
    public static void c(Context context) {
    }
}
