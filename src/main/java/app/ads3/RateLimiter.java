/*
 * Lets a call through at most once per interval, timed on the elapsed-realtime clock; tryAcquire
 * and setInterval share one lock, so the interval and the last grant time change together.
 */
package app.ads3;

import com.google.android.gms.common.util.DefaultClock;

public final class RateLimiter {

    private final Object lock = new Object();
    private long lastAllowedTime = Long.MIN_VALUE;
    private long intervalMillis;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setInterval(long intervalMillis) {
        synchronized(this.lock) {
            this.intervalMillis = intervalMillis;
        }
    }

    public boolean tryAcquire() {
        synchronized(this.lock) {
            long elapsedRealTimeMs = DefaultClock.getInstance().elapsedRealtime();
            // Example: with a 1000 ms interval and the last grant at 5000, a call at 5500 sees
            // 6000 > 5500 and is refused; a call at 6000 is allowed and becomes the new grant
            // time.
            long nextAllowanceTimestamp = this.lastAllowedTime + this.intervalMillis;
            if (nextAllowanceTimestamp > elapsedRealTimeMs) {

                return false;

            } else {

                this.lastAllowedTime = elapsedRealTimeMs;

                return true;

            }
        }
    }
}
