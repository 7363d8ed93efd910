package app.ads2;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.al0;
import com.google.android.gms.internal.ads.bl0;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.oe0;
import com.google.android.gms.internal.ads.pd0;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.sd0;
import com.google.android.gms.internal.ads.td0;
import com.google.android.gms.internal.ads.yx;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Supplies the three ways OverlayTask can obtain an ad overlay for the activity: remote, local, or
 * a fallback.
 */
final class AdOverlayCreator extends OverlayTask {
    final ClientApiBroker broker;
    final Activity activity;

    AdOverlayCreator(ClientApiBroker broker, Activity activity) {
        super();
        this.broker = broker;
        this.activity = activity;
    }

    @Override
    protected final Object createFallback() {
        ClientApiBroker.reportFallback(this.activity, "ad_overlay");
        return null;
    }

    @Override
    public final Object createRemote(ClientApi clientApi) {
        return clientApi.createAdOverlay(ObjectWrapper.wrap(this.activity));
    }

    /**
     * When the registry flag is on, the overlay comes from the class loaded by the name
     * ChimeraAdOverlayCreatorImpl. Otherwise the broker's overlay factory builds it.
     */
    @Override
    public final Object createLocal() {
        qd0 overlay;
        hy.c(this.activity);
        yx flag = hy.b8;
        if (((Boolean) AdSettings.getInstance().get(flag)).booleanValue()) {
            try {
                Activity activity = this.activity;
                IObjectWrapper wrappedActivity = ObjectWrapper.wrap(activity);
                overlay = pd0.n5(((td0) bl0.b(activity, "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl", sd0::n5)).zze(wrappedActivity));
                return overlay;
            } catch (al0 | RemoteException | NullPointerException e) {
                // The reporter is stored on the broker first, because the next line reads it back
                // from there.
                ClientApiBroker.setCrashReporter(this.broker, oe0.c(this.activity.getApplicationContext()));
                ClientApiBroker.getCrashReporter(this.broker).a(e, "ClientApiBroker.createAdOverlay");
                return null;
            }
        } else {
            return ClientApiBroker.getOverlayFactory(this.broker).c(this.activity);
        }
    }
}
