/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): a converter from a loaded binder to its interface. */
package com.google.android.gms.internal.ads;

public interface BinderConverter {
    Object convert(Object binder);
}
