/* Stand-in for Play Billing's Purchase (not served here); only a_2.setOwnedProducts makes one. */
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds only a product list passed in directly, unlike Play Billing's Purchase, which is built
 * from purchase JSON and a signature.
 */
public class Purchase {
    private final List<String> products;

    Purchase(List<String> products) {
        this.products = products;
    }

    /** getProducts */
    public List<String> b() {
        return products;
    }
}
