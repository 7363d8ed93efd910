/* Stand-in for Play Billing's BillingResult (not served here), under the name the app uses. */
package com.android.billingclient.api;

public final class d_2 {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    private final int responseCode;

    public d_2(int responseCode) {
        this.responseCode = responseCode;
    }

    /** getResponseCode */
    public int b() {
        return responseCode;
    }
}
