/*
 * Stand-in for Play Billing's BillingClient (not served here), under the name the app uses.
 * It answers as for a user who has paid nothing: setup OK, no purchases, the asked products'
 * details, and a purchase flow that buys nothing. Only a test's own call to setOwnedProducts
 * adds a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import billing.BillingSetupListener;
import billing.ProductParams;
import billing.PurchaseHistoryListener;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers every call synchronously on the caller's thread, unlike Play Billing's client, whose
 * connection and queries report back asynchronously; owned purchases sit in one static list shared
 * by all instances.
 */
public class a_2 {
    private static final List<Purchase> owned = new ArrayList<>();
    /** The last purchase flow launched, for tests to look at. */
    public static c_2 lastFlow;
    private final PurchasesUpdatedListener listener;

    private a_2(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the products the user owns from now on. */
    public static void setOwnedProducts(String... productIds) {
        owned.clear();
        for (String id : productIds) {
            owned.add(new Purchase(Collections.singletonList(id)));
        }
    }

    /** newBuilder */
    public static Builder b(Context context) {
        return new Builder();
    }

    /** startConnection */
    public void e(BillingSetupListener setupListener) {
        setupListener.onBillingSetupFinished(new d_2(d_2.OK));
    }

    /** queryPurchasesAsync */
    public void d(ProductParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new d_2(d_2.OK), new ArrayList<>(owned));
    }

    /** queryProductDetailsAsync */
    public void c(g_2 params, PurchaseHistoryListener detailsListener) {
        List<f_2> details = new ArrayList<>();
        for (g_2.b_2 product : params.products) {
            details.add(new f_2(product.productId, product.productType));
        }
        detailsListener.onPurchaseHistoryResponse(new d_2(d_2.OK), details);
    }

    /** launchBillingFlow: the user buys nothing. */
    public d_2 a(Activity activity, c_2 flowParams) {
        lastFlow = flowParams;
        d_2 canceled = new d_2(d_2.USER_CANCELED);
        if (listener != null) {
            // Here the listener hears the cancel, with a null list, before this method returns.
            listener.onPurchasesUpdated(canceled, null);
        }
        return canceled;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /** setListener */
        public Builder c(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** enablePendingPurchases */
        public Builder b(e_2 pendingPurchasesParams) {
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(listener);
        }
    }
}
