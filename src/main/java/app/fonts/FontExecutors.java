/*
 * Static helpers for running font work off the calling thread: a lazily started single background
 * thread, an async call whose result returns to the caller's looper, and a blocking call with a
 * timeout.
 */
package app.fonts;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The executors that font requests run on. */
final class FontExecutors {
    private FontExecutors() {
    }

    /** One thread at the given priority, ended after keepAliveMillis idle. */
    static ThreadPoolExecutor createBackgroundExecutor(String threadName, int priority, int keepAliveMillis) {
        // With zero core threads and an unbounded queue, the pool runs at most one thread, so
        // tasks run one at a time in the order they were submitted.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, keepAliveMillis, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(), runnable -> new Thread(() -> {
                    // Set inside the new thread, because setThreadPriority applies to the thread
                    // that calls it.
                    Process.setThreadPriority(priority);
                    runnable.run();
                }, threadName));
        // keepAliveMillis must be above zero, or this call throws IllegalArgumentException.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /** Runs callable on executor and hands its result to consumer on the calling thread's looper, or on executor without one. */
    static <T> void executeAsync(Executor executor, Callable<T> callable, Consumer<T> consumer) {
        // Captured before the hand-off, because inside the task myLooper would return the worker's
        // looper.
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        executor.execute(() -> {
            T result;
            try {
                result = callable.call();
            } catch (Exception e) {
                // A failure becomes a null result, so the consumer cannot tell it apart from a
                // callable that returned null.
                result = null;
            }
            T value = result;
            if (handler == null) {
                consumer.accept(value);
            } else {
                handler.post(() -> consumer.accept(value));
            }
        });
    }

    /** Runs callable on executor and waits at most timeoutMillis for its result. */
    static <T> T executeBlocking(ExecutorService executor, Callable<T> callable, int timeoutMillis) throws InterruptedException {
        Future<T> future = executor.submit(callable);
        try {
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (TimeoutException e) {
            // On timeout the future is not cancelled, so the callable may keep running after this
            // throws.
            throw new InterruptedException("timeout");
        }
    }
}
