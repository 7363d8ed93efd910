package app.ads2;

import android.os.Parcel;

import com.google.android.gms.internal.ads.sg;
import com.google.android.gms.internal.ads.tg;

public abstract class AdLoadCallbackStub extends sg implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    /**
     * Code 1 is loaded and code 2 is failed with an AdError. Any other code returns false and
     * writes no reply.
     */
    @Override
    protected final boolean m5(int i, Parcel parcel, Parcel reply, int flags) {
        if (i == 1) {
            onLoaded();
        } else if (i != 2) {
            return false;
        } else {
            AdError adError = (AdError) tg.a(parcel, AdError.CREATOR);
            tg.c(parcel);
            onLoadFailed(adError);
        }
        reply.writeNoException();
        return true;
    }
}
