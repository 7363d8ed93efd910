/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the ad overlay stub's asInterface. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class pd0 {
    private pd0() {
    }

    public static qd0 n5(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
