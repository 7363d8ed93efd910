/* Stand-in for Play Billing's ProductDetails (not served here), under the name the app uses. */
package com.android.billingclient.api;

public final class f_2 {
    public final String productId;
    public final String productType;

    f_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
