/*
 * Supplies OverlayTask with three ways to get an ad overlay for an Activity: through a given
 * ClientApi, locally, or as a fallback that only reports the event. The local path reads the
 * AD_OVERLAY_FROM_MODULE flag. It then either builds the overlay through a creator loaded from a
 * module or asks the broker's overlay factory.
 */
package app.ads2;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdOverlayCreatorStub;
import com.google.android.gms.internal.ads.AdOverlayStub;
import com.google.android.gms.internal.ads.CrashReporter;
import com.google.android.gms.internal.ads.FeatureFlag;
import com.google.android.gms.internal.ads.FeatureFlags;
import com.google.android.gms.internal.ads.IAdOverlay;
import com.google.android.gms.internal.ads.IAdOverlayCreator;
import com.google.android.gms.internal.ads.ModuleLoader;
import com.google.android.gms.internal.ads.ModuleUnavailableException;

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

    @Override
    public final Object createLocal() {
        IAdOverlay overlay;
        FeatureFlags.initialize(this.activity);
        FeatureFlag flag = FeatureFlags.AD_OVERLAY_FROM_MODULE;
        if ((Boolean) AdSettings.getInstance().get(flag)) {
            try {
                IObjectWrapper wrappedActivity = ObjectWrapper.wrap(activity);
                // The loaded object is converted with AdOverlayCreatorStub.asInterface, and the
                // overlay binder it returns is converted with AdOverlayStub.asInterface.
                overlay = AdOverlayStub.asInterface(((IAdOverlayCreator) ModuleLoader.newInstance(activity, "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl", AdOverlayCreatorStub::asInterface)).newAdOverlay(wrappedActivity));
                return overlay;
            } catch (ModuleUnavailableException | RemoteException | NullPointerException e) {
                // On a failure, a crash reporter for the application context is installed on the
                // broker and the error is reported through it; the method then yields null.
                ClientApiBroker.setCrashReporter(this.broker, CrashReporter.forContext(this.activity.getApplicationContext()));
                ClientApiBroker.getCrashReporter(this.broker).report(e, "ClientApiBroker.createAdOverlay");
                return null;
            }
        } else {
            return ClientApiBroker.getOverlayFactory(this.broker).createOverlay(this.activity);
        }
    }
}
