/*
 * When run, cancels a still-pending future with interruption, logs a warning and then invokes the
 * optional timeout callback; a future that is already done or cancelled is left alone and the
 * callback is skipped.
 */
package billing;

import java.util.concurrent.Future;

public final class TimeoutRunnable implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TimeoutRunnable(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            android.util.Log.w("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
