/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the video controller stub's asInterface. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class b30 {
    private b30() {
    }

    /** The video controller behind a binder. */
    public static c30 n5(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
