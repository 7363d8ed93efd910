/*
 * Two outcomes of connecting to billing: setup finished, with a d_2 passed in, or the service
 * disconnected.
 */
package billing;

import com.android.billingclient.api.d_2;

/**
 * Callback for the billing connection: setup finished with a result, or the service went away.
 */
public interface BillingSetupListener {
    void onBillingSetupFinished(d_2 billingResult);

    void onBillingServiceDisconnected();
}
