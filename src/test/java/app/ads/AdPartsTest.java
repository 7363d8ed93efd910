/*
 * Robolectric tests for the ad support pieces. They round-trip the controller, flag, version and
 * error parcels, check the time-window rate limiter and background jobs, follow the ad loader's
 * failure callback on and off the calling thread, and check that the native ad template binds its
 * texts and style. The loader test switches global flags on and turns them off again in a finally
 * block, so other tests start with background loading off.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.gms.internal.ads.FeatureFlags;
import com.google.android.gms.internal.ads.LoadSwitches;
import com.mideto.fenix.championsleague.R;
import com.mideto.tables.ads.view.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads2.AdError;
import app.ads2.AdLoadCallback;
import app.ads2.AdLoadCallbackStub;
import app.ads2.VersionInfo;
import app.ads3.AsyncJob;
import app.ads3.ErrorParcel;
import app.ads3.RateLimiter;
import app.ads4.AdLoader;
import templates.TemplateStyle;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the value into a fresh Parcel and rewinds to position 0 so the creator reads from the
     * start. It then rebuilds the object and recycles the parcel. The cast is unchecked, so a
     * creator of the wrong type only fails when the caller assigns the result.
     */
    private static <T extends Parcelable> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        @SuppressWarnings("unchecked") T back = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void parcelsRoundTrip() {
        Binder binder = new Binder();
        // The binder must come back as the very same object, and the null controller must stay
        // null across the parcel.
        ControllerParcel controller = roundTrip(new ControllerParcel(true, null, binder), ControllerParcel.CREATOR);
        assertTrue(controller.getEnabled());
        assertNull(controller.getController());
        assertSame(binder, controller.getVideoController().asBinder());

        FlagBinderParcel flag = roundTrip(new FlagBinderParcel(true, binder), FlagBinderParcel.CREATOR);
        assertTrue(flag.getEnabled());
        assertSame(binder, flag.getVideoController().asBinder());

        VersionInfo version = roundTrip(new VersionInfo(), VersionInfo.CREATOR);
        assertEquals("21.0.0", version.getVersionString());
        assertEquals(221310000, version.getMinVersionCode());

        // The error parcel keeps the throwable's message with code 0. A throwable with no message
        // falls back to its class name, as the NullPointerException line shows.
        ErrorParcel error = roundTrip(ErrorParcel.fromThrowable(new IllegalStateException("broken")), ErrorParcel.CREATOR);
        assertEquals("broken", error.message);
        assertEquals(0, error.errorCode);
        assertEquals("java.lang.NullPointerException", ErrorParcel.fromThrowable(new NullPointerException()).message);
    }

    @Test
    public void rateLimiterAndJobs() throws Exception {
        // With the clock at 100000 ms and a 1000 ms window, the first acquire passes and an
        // immediate second one is refused. At 101001 ms, 1001 ms later, a permit is granted again.
        SystemClock.setCurrentTimeMillis(100_000);
        RateLimiter limiter = new RateLimiter(1000);
        assertTrue(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
        SystemClock.setCurrentTimeMillis(101_001);
        assertTrue(limiter.tryAcquire());

        Thread[] worker = {null};
        AsyncJob job = new AsyncJob() {
            @Override public void execute() {
                worker[0] = Thread.currentThread();
            }
        };
        // Waits up to five seconds for the job, then checks that it ran on some thread other than
        // the test's.
        job.submit().get(5, TimeUnit.SECONDS);
        assertNotEquals(Thread.currentThread(), worker[0]);
        assertNull(new app.ads3.SignalTask(context, "signals", "slot-1").submit().get(5, TimeUnit.SECONDS));
    }

    @Test
    public void adLoaderPathsAndOverlayFallbacks() throws Exception {
        List<Thread> threads = new ArrayList<>();
        AdLoadCallback callback = new AdLoadCallbackStub() {
            @Override public void onLoaded() {
            }
            @Override public void onLoadFailed(AdError adError) {
                synchronized (threads) {
                    threads.add(Thread.currentThread());
                    threads.notifyAll();
                }
            }
        };
        // With background loading off, the failure callback has already run on the calling thread
        // when loadAd returns, so threads.get(0) can be read at once.
        AdLoader.loadAd(context, new ads.AdType(), new AdConfigImpl(), callback);
        assertEquals(Thread.currentThread(), threads.get(0));
        // With both switches on, the failure arrives on another thread. The wait blocks for up to
        // five seconds under the list's lock, and the size check skips the wait if the second
        // callback has already come in.
        LoadSwitches.BACKGROUND.on = true;
        FeatureFlags.BACKGROUND_LOADING.value = true;
        try {
            AdLoader.loadAd(context, new ads.AdType(), null, callback);
            synchronized (threads) {
                if (threads.size() < 2) {
                    threads.wait(5000);
                }
            }
            assertNotEquals(Thread.currentThread(), threads.get(1));
        } finally {
            LoadSwitches.BACKGROUND.on = false;
            FeatureFlags.BACKGROUND_LOADING.value = false;
        }

    }

    @Test
    public void templateViewShowsTheAdTextsInTheStyle() {
        // Inflates the layout with no parent. The style sets only the primary typeface and three
        // sizes, and the view must show each ad text in its own TextView.
        TemplateView view = (TemplateView) android.view.LayoutInflater.from(context).inflate(R.layout.ad_matchview, null);
        view.setStyles(new TemplateStyle.Builder().withPrimaryTypeface(Typeface.MONOSPACE).withPrimaryTextSize(14f)
                .withBodyTextSize(12f).withCallToActionTextSize(16f).build());
        view.setNativeAd(new com.google.android.gms.ads.nativead.NativeAd("Boots", "Fast boots", "Buy"));
        TextView primary = view.findViewById(R.id.primary);
        assertEquals("Boots", primary.getText().toString());
        assertEquals(Typeface.MONOSPACE, primary.getTypeface());
        assertEquals("Fast boots", ((TextView) view.findViewById(R.id.secondary)).getText().toString());
        assertEquals("Buy", ((TextView) view.findViewById(R.id.cta)).getText().toString());
    }
}
