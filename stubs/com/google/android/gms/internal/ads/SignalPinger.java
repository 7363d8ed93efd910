/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the pinger that reports a signal for an ad slot. There is no server here, so it only keeps the
 * slots it was asked to ping. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class SignalPinger {
    public final String token;
    public final List<String> pinged = new ArrayList<>();

    public SignalPinger(String token) {
        this.token = token;
    }

    public void ping(String slotId) {
        pinged.add(slotId);
    }
}
