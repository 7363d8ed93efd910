/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the overlay creator of the ads module. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAdOverlayCreator {
    IBinder newAdOverlay(IObjectWrapper activity) throws RemoteException;
}
