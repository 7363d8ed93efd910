/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the feature flags. Every flag starts off. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FeatureFlags {
    /** Whether the ad overlay is created by the ads module. */
    public static final FeatureFlag AD_OVERLAY_FROM_MODULE = new FeatureFlag(Boolean.FALSE);
    /** Whether ads load in the background. */
    public static final FeatureFlag BACKGROUND_LOADING = new FeatureFlag(Boolean.FALSE);

    private FeatureFlags() {
    }

    /** Loads the flags; there are none to load. */
    public static void initialize(Context context) {
    }
}
