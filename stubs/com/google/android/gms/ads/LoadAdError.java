/* Stand-in for the Google Mobile Ads SDK (not served here): LoadAdError. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The error every load of this stand-in ends with. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public String getMessage() {
        return message;
    }
}
