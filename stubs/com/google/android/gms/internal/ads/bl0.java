/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the loader of classes from the Play services ads module. No such module is installed here, so
 * every load fails. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bl0 {
    private bl0() {
    }

    public static Object b(Context context, String className, zk0 converter) throws al0 {
        throw new al0("The ads module is not available: " + className);
    }
}
