/*
 * Holds one shared executor that posts each runnable to the main thread's message queue, so it
 * runs later, never inline.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executors that task chains run on. */
public final class TaskExecutors {
    public static final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;

    private TaskExecutors() {
    }
}
