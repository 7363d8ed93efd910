/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the ad overlay stub's asInterface. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class AdOverlayStub {
    private AdOverlayStub() {
    }

    public static IAdOverlay asInterface(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
