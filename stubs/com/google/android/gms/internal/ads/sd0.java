/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the overlay creator stub's asInterface. */
package com.google.android.gms.internal.ads;

public final class sd0 {
    private sd0() {
    }

    public static td0 n5(Object binder) {
        return (td0) binder;
    }
}
