/*
 * Turns a raw IBinder object into an AdManagerCreator through one shared INSTANCE, and the private
 * constructor keeps that the only instance.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.BinderConverter;

public final class AdManagerCreatorConverter implements BinderConverter {
    public static final AdManagerCreatorConverter INSTANCE = new AdManagerCreatorConverter();

    @Override
    public final Object convert(Object binder) {
        AdManagerCreator adManagerCreator;
        // A null binder yields null.
        if (binder == null) {
            adManagerCreator = null;
        } else {
            IInterface localInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
            // A binder from this process whose local interface is already an AdManagerCreator is
            // returned as is. Any other binder is wrapped in a new AdManagerCreator.
            if (localInterface instanceof AdManagerCreator) {
                adManagerCreator = (AdManagerCreator) localInterface;
            } else {
                adManagerCreator = new AdManagerCreator((IBinder) binder);
            }
        }
        return adManagerCreator;
    }

    private AdManagerCreatorConverter() {
    }
}
