/*
 * Shows six season rows, a custom tournament row and a remove_ads row, and tracks the static noAds
 * flag through billing replies. onCreate wires the views, builds the billing client with
 * purchasesListener, then calls startConnection. Once setup reports 0, purchases and product
 * details are queried. noAds is passed as the SIN ANUNCIOS extra to every activity this screen
 * opens.
 */
package app.seasons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import billing.BillingSetupListener;
import billing.ProductParams;
import billing.PurchaseHistoryListener;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.mideto.championsleague.activities.CustomTournamentActivity;
import com.mideto.fenix.championsleague.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class SeasonActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares one value. It starts true, and the two listeners below are
     * its only writers in this class.
     */
    public static boolean noAds = true;
    /**
     * Filled later by the queryProductDetails reply; the remove_ads click does nothing while it is
     * null or empty.
     */
    private List<f_2> productDetails;
    private com.android.billingclient.api.a_2 billingClient;
    private PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases) {
            // Acts only when b() returns 0 and a list is present; otherwise noAds keeps its value.
            if (billingResult.b() == 0 && purchases != null) {

                // An empty list clears the flag. A non-empty list can only set it, so purchases
                // without no_ads leave the earlier value.
                if(purchases.size() == 0){
                    noAds = false;
                }
                for (Purchase purchase : purchases) {
                    // Only the first entry of each purchase's b() list is compared with no_ads,
                    // ignoring case.
                    String compra = purchase.b().get(0);
                    if (compra.equalsIgnoreCase("no_ads")) {
                        noAds = true;
                    }
                }
            }
        }
    };

    private PurchasesResponseListener purchaseHistoryListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(com.android.billingclient.api.d_2 billingResult, List<Purchase> list) {
            // With b() equal to 0, an empty list clears noAds, and otherwise only the first
            // purchase's first entry is checked. Any other b() value sets noAds to true.
            if (billingResult.b() == 0) {
                if (list.size() == 0) {
                    noAds = false;
                } else {
                    String compra = list.get(0).b().get(0);
                    if (compra.equalsIgnoreCase("no_ads")) {
                        noAds = true;
                    }
                }
            } else {
                noAds = true;
            }
        }
    };

    private void queryPurchases() {
        ProductParams params = ProductParams.newBuilder()
                .setProductType("inapp")
                .build();
        // Asynchronous; the reply arrives in purchaseHistoryListener.
        billingClient.d(params, purchaseHistoryListener);
    }

    /**
     * Queries run only after setup reports 0. A disconnect calls startConnection again at once,
     * with no delay or limit.
     */
    private void startConnection() {

        billingClient.e(new BillingSetupListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.d_2 billingResult) {
                int resultCode = billingResult.b();

                if (resultCode == 0) {
                    queryPurchases();
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                startConnection();
            }
        });

    }

    /**
     * Builds a g_2 query from the literals no_ads and inapp. The reply list replaces
     * productDetails.
     */
    public void queryProductDetails() {
        g_2 params = g_2.a()
                .b(
                        ImmutableList.of(
                                g_2.b_2.a().b("no_ads").c("inapp").a())).a();

        billingClient.c(params, new PurchaseHistoryListener() {
            @Override
            public void onPurchaseHistoryResponse(com.android.billingclient.api.d_2 billingResult, List<f_2> list) {
                productDetails = list;
            }

        });
    }

    /**
     * noAds is read when the row is clicked, so a later listener update affects only later
     * launches.
     */
    protected void openSeason(int id, Class activityClass) {

        Intent intent = new Intent(this, activityClass);
        intent.putExtra("com.mideto.tables.SEASON", id);
        intent.putExtra("SIN ANUNCIOS", noAds);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_season));

        View ads = findViewById(R.id.remove_ads);
        TextView tv = ads.findViewById(R.id.tv_lobby_item);
        tv.setText(R.string.removeAds);

        // Row i gets season number i + 1, so the rows open seasons 1 to 6. Each click listener
        // captures its own final copy of season.
        int[] seasons = {R.id.season_1, R.id.season_2, R.id.season_3, R.id.season_4, R.id.season_5, R.id.season_6};
        for (int i = 0; i < seasons.length; i++) {
            final int season = i + 1;
            View row = findViewById(seasons[i]);
            ((TextView) row.findViewById(R.id.tv_lobby_item)).setText(getString(R.string.season, season));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSeason(season, SeasonTableActivity.class);
                }
            });
        }

        View custom = findViewById(R.id.custom_tournament);
        ((TextView) custom.findViewById(R.id.tv_lobby_item)).setText(R.string.custom_tournament);
        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SeasonActivity.this, CustomTournamentActivity.class).putExtra("SIN ANUNCIOS", noAds));
            }
        });

        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first entry of productDetails goes into the flow parameters.
                if (productDetails != null && !productDetails.isEmpty()) {
                    ImmutableList productDetailsParamsList =
                            ImmutableList.of(
                                    com.android.billingclient.api.c_2.b_2.a()
                                            .b(productDetails.get(0))
                                            .a()
                            );

                    com.android.billingclient.api.c_2 billingFlowParams = com.android.billingclient.api.c_2.a()
                            .b(productDetailsParamsList)
                            .a();

                    billingClient.a(SeasonActivity.this, billingFlowParams);
                }
            }
        });

        // Built after the click listeners, which read billingClient only when clicked, and before
        // startConnection, which needs it.
        billingClient = com.android.billingclient.api.a_2.b(getApplicationContext())
                .c(purchasesListener)
                .b(com.android.billingclient.api.e_2.c().b().a())
                .a();

        startConnection();

    }
}
