/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the crash reporter, which logs what it is given. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class CrashReporter {
    public static CrashReporter forContext(Context context) {
        return new CrashReporter();
    }

    public void report(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
