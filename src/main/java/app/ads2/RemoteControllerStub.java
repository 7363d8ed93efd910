/*
 * Returns the in-process RemoteController when the binder has one. Otherwise it wraps the binder
 * in a lambda whose asBinder returns that binder. The binder must not be null.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder into the ad controller it stands for. */
public abstract class RemoteControllerStub implements RemoteController {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdController";

    public static RemoteController asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof RemoteController ? (RemoteController) local : () -> binder;
    }
}
