package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.tg;

/**
 * Codes must stay in step with FullScreenContentCallbackStub: 1 failed to show, 2 clicked, 3
 * impression, 4 shown, 5 dismissed.
 */
public final class FullScreenContentCallbackProxy extends rg implements FullScreenContentCallback {
    FullScreenContentCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final void onDismissed() {
        D0(5, E());
    }

    @Override
    public final void onShown() {
        D0(4, E());
    }

    @Override
    public final void onImpression() {
        D0(3, E());
    }

    @Override
    public final void onClicked() {
        D0(2, E());
    }

    @Override
    public final void onFailedToShow(AdError adError) {
        Parcel data = E();
        tg.e(data, adError);
        D0(1, data);
    }
}
