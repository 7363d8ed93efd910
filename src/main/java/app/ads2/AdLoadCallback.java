/*
 * Reports success, or failure with an AdError, across a binder.
 */
package app.ads2;

import android.os.IInterface;

/** The outcome of an ad load, as it crosses a binder. */
public interface AdLoadCallback extends IInterface {
    void onLoaded();

    void onLoadFailed(AdError adError);
}
