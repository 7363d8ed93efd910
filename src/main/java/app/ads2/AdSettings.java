package app.ads2;

import com.google.android.gms.internal.ads.yx;

/** The values of the ads feature flags. */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public Object get(yx flag) {
        return flag.value;
    }
}
