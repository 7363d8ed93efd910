/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the video controller stub's asInterface. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class VideoControllerStub {
    private VideoControllerStub() {
    }

    /** The video controller behind a binder. */
    public static IVideoController asInterface(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
