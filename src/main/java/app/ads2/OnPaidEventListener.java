/*
 * Binder interface with one callback that receives a paid event as a VersionInfo.
 */
package app.ads2;

import android.os.IInterface;

public interface OnPaidEventListener extends IInterface {
    void onPaidEvent(VersionInfo adInfo);
}
