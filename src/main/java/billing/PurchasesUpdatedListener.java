/*
 * A single callback that pairs a d_2 value with the purchase list; code reading the list needs a
 * null check first.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

/**
 * Callback receiving the result of a purchase flow with the purchases it made (may be null).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(d_2 billingResult, List<Purchase> purchases);
}
