/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: a converter from a loaded binder to its interface. */
package com.google.android.gms.internal.ads;

public interface zk0 {
    Object a(Object binder);
}
