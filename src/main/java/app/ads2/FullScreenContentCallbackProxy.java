/*
 * Forwards full-screen content events over a binder as one-way transactions. Each method sends an
 * empty request, except onFailedToShow, which writes its AdError. Codes 1 to 5 must stay aligned
 * with FullScreenContentCallbackStub: 1 failed, 2 clicked, 3 impression, 4 shown, 5 dismissed.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderProxy;
import com.google.android.gms.internal.ads.ParcelHelper;

public final class FullScreenContentCallbackProxy extends BinderProxy implements FullScreenContentCallback {
    FullScreenContentCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final void onDismissed() {
        transactNoReply(5, newRequest());
    }

    @Override
    public final void onShown() {
        transactNoReply(4, newRequest());
    }

    @Override
    public final void onImpression() {
        transactNoReply(3, newRequest());
    }

    @Override
    public final void onClicked() {
        transactNoReply(2, newRequest());
    }

    @Override
    public final void onFailedToShow(AdError adError) {
        Parcel data = newRequest();
        ParcelHelper.writeParcelable(data, adError);
        transactNoReply(1, data);
    }
}
