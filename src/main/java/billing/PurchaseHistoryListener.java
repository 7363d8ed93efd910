/*
 * Callback that receives a d_2 value together with a list of f_2 entries.
 */
package billing;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;

import java.util.List;

public interface PurchaseHistoryListener {
    void onPurchaseHistoryResponse(d_2 billingResult, List<f_2> purchasesHistoryList);
}
