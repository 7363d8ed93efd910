/*
 * Provides one eagerly created shared instance whose get returns the flag's own value field, so
 * this class stores nothing.
 */
package app.ads2;

import com.google.android.gms.internal.ads.FeatureFlag;

/** The values of the ads feature flags. */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public Object get(FeatureFlag flag) {
        return flag.value;
    }
}
