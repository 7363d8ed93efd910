/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): a switch read at load time. It is off unless a test turns it on. */
package com.google.android.gms.internal.ads;

public final class LoadSwitches {
    public static final Switch BACKGROUND = new Switch();

    public static final class Switch {
        public boolean on;

        public Boolean get() {
            return on;
        }
    }
}
