/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: an ad overlay. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface qd0 extends IInterface {
}
