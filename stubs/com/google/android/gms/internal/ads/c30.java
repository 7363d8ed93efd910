/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the video controller interface. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface c30 extends IInterface {
}
