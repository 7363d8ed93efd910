/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: string helpers. */
package com.google.android.gms.internal.ads;

public final class d43 {
    private d43() {
    }

    /** Whether the text is null or empty. */
    public static boolean d(String text) {
        return text == null || text.isEmpty();
    }
}
