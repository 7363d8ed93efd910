/*
 * Decodes incoming load-callback transactions for a subclass: code 1 calls onLoaded, code 2 reads
 * an AdError and calls onLoadFailed, and any other code returns false.
 */
package app.ads2;

import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderStub;
import com.google.android.gms.internal.ads.ParcelHelper;

public abstract class AdLoadCallbackStub extends BinderStub implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            onLoaded();
        } else if (code != 2) {
            return false;
        } else {
            AdError adError = (AdError) ParcelHelper.readParcelable(parcel, AdError.CREATOR);
            // Confirms that the request holds nothing past the AdError before the callback runs.
            ParcelHelper.enforceNoDataAvail(parcel);
            onLoadFailed(adError);
        }
        reply.writeNoException();
        return true;
    }
}
