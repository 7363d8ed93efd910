package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.tg;

/**
 * Sends code 1 for loaded and code 2 with the error for failed, matching AdLoadCallbackStub.
 */
public final class AdLoadCallbackProxy extends rg implements AdLoadCallback {
    AdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final void onLoadFailed(AdError adError) {
        Parcel data = E();
        tg.e(data, adError);
        D0(2, data);
    }

    @Override
    public final void onLoaded() {
        D0(1, E());
    }
}
