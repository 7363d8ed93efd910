/*
 * Carries an enabled flag and two binders across processes in the SafeParcel format. The
 * constructor, which ControllerParcelCreator calls, wraps the second binder as a RemoteController
 * once. The third binder stays raw, and each getVideoController call wraps it as an
 * IVideoController. writeToParcel unwraps the controller again with asBinder and writes ids 1 to
 * 3, the same ids the creator reads back.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads2.RemoteController;
import app.ads2.RemoteControllerStub;

import com.google.android.gms.internal.ads.IVideoController;
import com.google.android.gms.internal.ads.VideoControllerStub;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class ControllerParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ControllerParcel> CREATOR = new ControllerParcelCreator();

    private final boolean enabled;
    private final RemoteController controller;
    private final IBinder binder;

    ControllerParcel(boolean enabled, IBinder controller, IBinder binder) {

        this.enabled = enabled;
        // A null binder leaves controller null, and writeToParcel turns that back into a null
        // binder.
        this.controller = controller != null ? RemoteControllerStub.asInterface(controller) : null;
        this.binder = binder;
    }

    public final RemoteController getController() {

        return controller;
    }

    public final IVideoController getVideoController() {

        if (binder == null) {
            return null;
        }

        return VideoControllerStub.asInterface(binder);
    }

    public final boolean getEnabled() {

        return enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        // With the last argument false, a null binder is left out of the parcel, so the reader
        // keeps its null default for that id.
        SafeParcelWriter.writeIBinder(dest, 2, controller == null ? null : controller.asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 3, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
