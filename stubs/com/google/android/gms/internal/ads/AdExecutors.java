/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the background executor. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    private AdExecutors() {
    }
}
