/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the app uses: the executor of background jobs. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class kl0 {
    public static final kl0 a = new kl0(Executors.newSingleThreadExecutor());
    private final ExecutorService executor;

    public kl0(ExecutorService executor) {
        this.executor = executor;
    }

    /** Runs the job and returns its future. */
    public xa3 h(Runnable job) {
        Future<?> future = executor.submit(job);
        return new xa3() {
            @Override public boolean cancel(boolean interrupt) {
                return future.cancel(interrupt);
            }
            @Override public boolean isCancelled() {
                return future.isCancelled();
            }
            @Override public boolean isDone() {
                return future.isDone();
            }
            @Override public Object get() throws java.util.concurrent.ExecutionException, InterruptedException {
                return future.get();
            }
            @Override public Object get(long timeout, java.util.concurrent.TimeUnit unit)
                    throws java.util.concurrent.ExecutionException, InterruptedException, java.util.concurrent.TimeoutException {
                return future.get(timeout, unit);
            }
        };
    }
}
