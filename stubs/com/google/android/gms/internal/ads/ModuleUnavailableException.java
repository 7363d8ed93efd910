/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the error of a failed dynamite module load. */
package com.google.android.gms.internal.ads;

public class ModuleUnavailableException extends Exception {
    public ModuleUnavailableException(String message) {
        super(message);
    }
}
