/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the error of a failed dynamite module load. */
package com.google.android.gms.internal.ads;

public class al0 extends Exception {
    public al0(String message) {
        super(message);
    }
}
