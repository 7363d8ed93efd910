/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the crash reporter, which logs what it is given. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class oe0 {
    public static oe0 c(Context context) {
        return new oe0();
    }

    public void a(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
