/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the executor of background jobs. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class JobExecutor {
    public static final JobExecutor DEFAULT = new JobExecutor(Executors.newSingleThreadExecutor());
    private final ExecutorService executor;

    public JobExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /** Runs the job and returns its future. */
    public JobFuture submit(Runnable job) {
        Future<?> future = executor.submit(job);
        return new JobFuture() {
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
