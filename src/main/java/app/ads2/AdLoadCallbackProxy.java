/*
 * Sends load-callback events across a binder as one-way transactions, using code 1 for onLoaded
 * and code 2 for onLoadFailed with the error written as a parcelable. These codes match what
 * AdLoadCallbackStub decodes.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderProxy;
import com.google.android.gms.internal.ads.ParcelHelper;

public final class AdLoadCallbackProxy extends BinderProxy implements AdLoadCallback {
    AdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final void onLoadFailed(AdError adError) {
        Parcel data = newRequest();
        ParcelHelper.writeParcelable(data, adError);
        transactNoReply(2, data);
    }

    @Override
    public final void onLoaded() {
        transactNoReply(1, newRequest());
    }
}
