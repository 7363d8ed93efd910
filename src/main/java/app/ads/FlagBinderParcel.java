/*
 * Carries an enabled flag and one optional binder in the SafeParcel format. writeToParcel writes
 * them as ids 1 and 2, and FlagBinderParcelCreator reads them back into the package-private
 * constructor. The binder is kept raw and is wrapped as an IVideoController only when
 * getVideoController is called, with each call doing its own asInterface.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.IVideoController;
import com.google.android.gms.internal.ads.VideoControllerStub;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagBinderParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FlagBinderParcel> CREATOR = new FlagBinderParcelCreator();

    private final boolean enabled;
    private final IBinder binder;

    FlagBinderParcel(boolean enabled, IBinder binder) {

        this.enabled = enabled;
        this.binder = binder;
    }

    public boolean getEnabled() {

        return enabled;
    }

    public final IVideoController getVideoController() {

        // With no binder there is nothing to hand to VideoControllerStub.asInterface.
        if (binder == null) {

            return null;
        }
        return VideoControllerStub.asInterface(binder);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, getEnabled());
        // A null binder is not written, so the creator leaves it null on the receiving side.
        SafeParcelWriter.writeIBinder(dest, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
