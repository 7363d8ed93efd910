/*
 * Wraps a binder as a proxy tagged with the remote creator's interface descriptor, and adds no
 * calls of its own.
 */
package app.ads2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BinderProxy;

/** The remote creator of ad managers. */
public class AdManagerCreator extends BinderProxy {

    public AdManagerCreator(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }
}
