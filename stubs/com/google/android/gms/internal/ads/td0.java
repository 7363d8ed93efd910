/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the overlay creator of the ads module. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface td0 {
    IBinder zze(IObjectWrapper activity) throws RemoteException;
}
