/*
 * Forwards a paid event to a remote listener: onPaidEvent writes the VersionInfo into a new
 * request parcel and passes it to transactNoReply with transaction code 1.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderProxy;
import com.google.android.gms.internal.ads.ParcelHelper;

/** Sends a paid event to a remote listener. */
public final class OnPaidEventListenerProxy extends BinderProxy implements OnPaidEventListener {

    /**
     * Package-private, so proxies are created only inside this package.
     */
    OnPaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(VersionInfo adInfo) {
        Parcel data = newRequest();
        ParcelHelper.writeParcelable(data, adInfo);
        transactNoReply(1, data);
    }
}
