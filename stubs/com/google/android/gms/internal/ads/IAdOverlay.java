/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): an ad overlay. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface IAdOverlay extends IInterface {
}
