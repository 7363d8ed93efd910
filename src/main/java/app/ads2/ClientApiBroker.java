/*
 * Each broker keeps a crash reporter that is set from outside and a fixed overlay factory; both
 * are reached through static accessors that take the broker explicitly.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.CrashReporter;

/** Hands out the client API's parts: its crash reporter and its local overlay factory. */
public class ClientApiBroker {
    /**
     * Null until setCrashReporter is called, so getCrashReporter returns null before that.
     */
    private CrashReporter crashReporter;
    private final OverlayFactory overlayFactory = new OverlayFactory();

    public static void reportFallback(Activity activity, String what) {
        // Only logs. The activity must not be null, because its class name is read.
        Log.i("ClientApiBroker", "Falling back for " + what + " in " + activity.getLocalClassName());
    }

    public static void setCrashReporter(ClientApiBroker broker, CrashReporter reporter) {
        broker.crashReporter = reporter;
    }

    public static CrashReporter getCrashReporter(ClientApiBroker broker) {
        return broker.crashReporter;
    }

    public static OverlayFactory getOverlayFactory(ClientApiBroker broker) {
        return broker.overlayFactory;
    }

    /** Makes overlays on this side; there is no overlay to show here. */
    public static class OverlayFactory {
        public Object createOverlay(Activity activity) {
            // Always returns null, so callers get no overlay from this factory.
            return null;
        }
    }
}
