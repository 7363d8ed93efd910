/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the mapping of a thrown error to an ad error code and message. */
package com.google.android.gms.internal.ads;

import app.ads2.w2_2;

public final class qr2 {
    private qr2() {
    }

    /** 0 (internal error) with the error's class name as the message. */
    public static w2_2 a(Throwable error) {
        return new w2_2(0, error.getClass().getName());
    }
}
