/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: a feature flag. Its value is its default until a test sets it. */
package com.google.android.gms.internal.ads;

public class yx {
    public Object value;

    public yx(Object defaultValue) {
        this.value = defaultValue;
    }
}
