/*
 * Binder proxy bound to the correlation-id provider descriptor; it declares no calls of its own.
 */
package app.ads2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BinderProxy;

public final class CorrelationIdProviderProxy extends BinderProxy {
    CorrelationIdProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
