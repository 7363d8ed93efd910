/*
 * Checks the lobby's title and its remove-ads row, and how the static SeasonActivity.noAds follows
 * the products set through a_2 before the activity starts. noAds and the values set through a_2
 * are static and outlive a single test, so reset puts both back after each test.
 */
package app.seasons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.a_2;
import com.mideto.fenix.championsleague.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeasonActivityTest {

    @After
    public void reset() {
        a_2.setOwnedProducts();
        // noAds is static, so it is restored to true here and every test begins from the same
        // value.
        SeasonActivity.noAds = true;
    }

    @Test
    public void startsWithTitleAndRemoveAdsRow() {
        SeasonActivity activity = Robolectric.setupActivity(SeasonActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Seasons", toolbar.getTitle().toString());
        TextView row = activity.findViewById(R.id.remove_ads).findViewById(R.id.tv_lobby_item);
        assertEquals("Remove ads", row.getText().toString());
    }

    @Test
    public void unpaidUserGetsAdsAndOwnerOfNoAdsDoesNot() {
        Robolectric.setupActivity(SeasonActivity.class);
        // With nothing set through a_2, starting the lobby leaves noAds false.
        assertFalse(SeasonActivity.noAds);

        // With "no_ads" set before the second start, the new lobby sets noAds to true.
        a_2.setOwnedProducts("no_ads");
        Robolectric.setupActivity(SeasonActivity.class);
        assertTrue(SeasonActivity.noAds);
    }

    @Test
    public void removeAdsLaunchesPurchaseFlowThatBuysNothing() {
        SeasonActivity activity = Robolectric.setupActivity(SeasonActivity.class);
        activity.findViewById(R.id.remove_ads).performClick();
        // The click records a flow whose first product is "no_ads"; launching the flow alone
        // leaves noAds false.
        assertEquals("no_ads", a_2.lastFlow.productDetailsParamsList.get(0).productDetails.productId);
        assertFalse(SeasonActivity.noAds);
    }
}
