/*
 * Robolectric tests for the ad callback relays and the overlay creator. A proxy must pass load and
 * failure calls on to its stub, and an adapter must turn them into listener success or failure
 * calls. The overlay task must still produce results when no remote or local creator is available.
 * Calls are recorded in a shared list and checked in order.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.FeatureFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import callback.LoadListener;

@RunWith(RobolectricTestRunner.class)
public class BinderRelayTest {

    @Test
    public void proxyCallsReachTheStubAndTheAdapterHandsThemOn() {
        List<String> seen = new ArrayList<>();
        AdLoadCallbackStub stub = new AdLoadCallbackStub() {
            @Override public void onLoaded() {
                seen.add("loaded");
            }
            @Override public void onLoadFailed(AdError adError) {
                seen.add("failed " + adError.code + " " + adError.message);
            }
        };
        AdLoadCallback proxy = new AdLoadCallbackProxy(stub);
        proxy.onLoaded();
        proxy.onLoadFailed(new AdError(3, "No fill."));
        assertEquals(List.of("loaded", "failed 3 No fill."), seen);

        LoadListener listener = new LoadListener() {
            @Override public void onFailure(com.google.android.gms.ads.LoadAdError loadError) {
                seen.add("failure " + loadError.getMessage());
            }
            @Override public void onSuccess(Object ad) {
                seen.add("success " + ad);
            }
        };
        // An adapter built with a null ad reports nothing on load, so only two entries follow the
        // proxy's two, at indices 2 and 3.
        new AdLoadCallbackAdapter(listener, "ad").onLoaded();
        new AdLoadCallbackAdapter(listener, null).onLoaded();
        new AdLoadCallbackAdapter(listener, "ad").onLoadFailed(new AdError(1, "Bad request."));
        assertEquals(List.of("success ad", "failure Bad request."), seen.subList(2, 4));
    }

    @Test
    public void overlayFallsBackWithoutRemoteOrLocalCreator() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClientApiBroker broker = new ClientApiBroker();
        OverlayTask task = new AdOverlayCreator(broker, activity);
        // The lambda unwraps whatever wrapper createRemote hands it, and the result must be the
        // very activity the creator was built with.
        assertSame(activity, task.createRemote(wrapped -> ObjectWrapper.unwrap(wrapped)));
        // With the module flag on, createLocal must leave the broker with a crash reporter. The
        // finally block resets the shared flag for other tests.
        FeatureFlags.AD_OVERLAY_FROM_MODULE.value = true;
        try {
            task.createLocal();
            assertTrue(ClientApiBroker.getCrashReporter(broker) != null);
        } finally {
            FeatureFlags.AD_OVERLAY_FROM_MODULE.value = false;
        }
    }
}
