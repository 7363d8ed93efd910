/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the video controller interface. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface IVideoController extends IInterface {
}
