/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): a feature flag. Its value is its default until a test sets it. */
package com.google.android.gms.internal.ads;

public class FeatureFlag {
    public Object value;

    public FeatureFlag(Object defaultValue) {
        this.value = defaultValue;
    }
}
