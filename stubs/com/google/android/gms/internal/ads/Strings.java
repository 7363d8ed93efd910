/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): string helpers. */
package com.google.android.gms.internal.ads;

public final class Strings {
    private Strings() {
    }

    /** Whether the text is null or empty. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
