/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the future of a submitted job. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface JobFuture extends Future<Object> {
}
