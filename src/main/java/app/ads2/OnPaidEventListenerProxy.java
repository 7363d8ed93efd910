package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.tg;

/** Sends a paid event to a remote listener. */
public final class OnPaidEventListenerProxy extends rg implements OnPaidEventListener {

    OnPaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(VersionInfo adInfo) {
        Parcel data = E();
        tg.e(data, adInfo);
        D0(1, data);
    }
}
