/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the background executor. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class lk0 {
    public static final Executor b = Executors.newSingleThreadExecutor();

    private lk0() {
    }
}
