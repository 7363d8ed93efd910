/*
 * Binder interface for full-screen ad content events: shown, clicked, impression, dismissed and
 * failed to show.
 */
package app.ads2;

import android.os.IInterface;

public interface FullScreenContentCallback extends IInterface {
    void onClicked();

    void onDismissed();

    void onFailedToShow(AdError adError);

    void onImpression();

    void onShown();
}
