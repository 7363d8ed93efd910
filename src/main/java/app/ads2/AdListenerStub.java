/*
 * Receives incoming binder calls for the ad listener interface and turns each transaction code
 * into a call on the AdListener methods that a concrete subclass supplies. The descriptor passed
 * to BinderStub ties the stub to that interface name.
 */
package app.ads2;

import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderStub;
import com.google.android.gms.internal.ads.ParcelHelper;

public abstract class AdListenerStub extends BinderStub implements AdListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Codes 2 and 8 carry one argument each, and enforceNoDataAvail checks that nothing
        // follows it before the callback runs. Code 3 is acknowledged with no callback at all.
        switch (code) {
            case 1:
                onAdClosed();
                break;
            case 2:
                int errorCode = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onAdFailedToLoad(errorCode);
                break;
            case 3:
                break;
            case 4:
                onAdLoaded();
                break;
            case 5:
                onAdOpened();
                break;
            case 6:
                onAdClicked();
                break;
            case 7:
                onAdImpression();
                break;
            case 8:
                AdError adError = (AdError) ParcelHelper.readParcelable(parcel, AdError.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onAdFailedToLoadWithError(adError);
                break;
            default:
                // Unknown codes return false and write no reply.
                return false;
        }
        // The no-exception marker is written only after the callback returns normally.
        reply.writeNoException();
        return true;
    }
}
