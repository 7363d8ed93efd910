/*
 * Declares the lifecycle callbacks that cross a binder; a failure arrives either as a bare int
 * code or as an AdError.
 */
package app.ads2;

import android.os.IInterface;

/** The events of an ad's life, as they cross a binder. */
public interface AdListener extends IInterface {
    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdImpression();

    void onAdFailedToLoadWithError(AdError adError);
}
