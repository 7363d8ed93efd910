/* Stand-in for Play Billing's PendingPurchasesParams (not served here), under the name the app uses. */
package com.android.billingclient.api;

public final class e_2 {
    /** newBuilder */
    public static Builder c() {
        return new Builder();
    }

    public static final class Builder {
        /** enableOneTimeProducts */
        public Builder b() {
            // Records nothing, unlike the library, which keeps this setting.
            return this;
        }

        /** build */
        public e_2 a() {
            return new e_2();
        }
    }
}
