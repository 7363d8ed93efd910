/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: a switch read at load time. It is off unless a test turns it on. */
package com.google.android.gms.internal.ads;

public final class xz {
    public static final Switch h = new Switch();

    public static final class Switch {
        public boolean on;

        public Boolean e() {
            return on;
        }
    }
}
