package app.ads2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.rg;

/**
 * Wraps a remote binder under the ICorrelationIdProvider descriptor, which must match the service
 * side exactly.
 */
public final class CorrelationIdProviderProxy extends rg {
    CorrelationIdProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
