/*
 * Decodes incoming full-screen content transactions and calls the matching
 * FullScreenContentCallback method on a subclass.
 */
package app.ads2;

import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderStub;
import com.google.android.gms.internal.ads.ParcelHelper;

public abstract class FullScreenContentCallbackStub extends BinderStub implements FullScreenContentCallback {
    public FullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Only code 1 carries data: an AdError, checked for trailing bytes before onFailedToShow
        // runs. Codes 2 to 4 call their callbacks with no arguments.
        if (code == 1) {
            AdError adError = (AdError) ParcelHelper.readParcelable(parcel, AdError.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onFailedToShow(adError);
        } else if (code == 2) {
            onClicked();
        } else if (code == 3) {
            onImpression();
        } else if (code == 4) {
            onShown();
        } else if (code != 5) {
            return false;
        } else {
            onDismissed();
        }
        // Every handled code writes the no-exception marker after its callback returns.
        reply.writeNoException();
        return true;
    }
}
