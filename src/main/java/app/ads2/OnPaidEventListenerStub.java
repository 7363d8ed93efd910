/*
 * Receives paid-event transactions for a subclass and converts raw binders into
 * OnPaidEventListener objects. asInterface returns null for a null binder. It returns the local
 * object when the binder belongs to this process and implements the interface, and otherwise an
 * OnPaidEventListenerProxy over the binder.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderStub;
import com.google.android.gms.internal.ads.ParcelHelper;

public abstract class OnPaidEventListenerStub extends BinderStub implements OnPaidEventListener {
    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static OnPaidEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (localInterface instanceof OnPaidEventListener) {
            return (OnPaidEventListener) localInterface;
        }
        return new OnPaidEventListenerProxy(iBinder);
    }

    /**
     * Only code 1 is handled, and it carries one VersionInfo. Any other code returns false.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        VersionInfo adInfo = (VersionInfo) ParcelHelper.readParcelable(parcel, VersionInfo.CREATOR);
        // The parcel must end after the VersionInfo; this check runs before onPaidEvent.
        ParcelHelper.enforceNoDataAvail(parcel);
        onPaidEvent(adInfo);
        // Written only after onPaidEvent returns normally.
        reply.writeNoException();
        return true;
    }
}
