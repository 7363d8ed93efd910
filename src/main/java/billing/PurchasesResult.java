/*
 * Immutable pair of a d_2 value and an untyped list of purchases, both stored as passed and
 * returned by the getters.
 */
package billing;

import com.android.billingclient.api.d_2;

import java.util.List;

public final class PurchasesResult {

    private final List purchases;
    private final d_2 billingResult;

    public PurchasesResult(d_2 billingResult, List purchasesList) {
        this.purchases = purchasesList;
        this.billingResult = billingResult;
    }

    public final d_2 getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchases() {
        return this.purchases;
    }
}
