/*
 * Creates TaskImpl instances that are either completed at once with a result or an exception, or
 * completed later by running a Callable on an executor.
 */
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.common.base.Preconditions;

public final class Tasks {


    @Deprecated
    public static <TResult> Task<TResult> callInBackground(Executor executor, Callable<TResult> callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");
        TaskImpl<TResult> task = new TaskImpl<TResult>();

        // The task is returned before the callable runs. CallableRunnable later completes it with
        // the value or with the thrown exception.
        executor.execute(new CallableRunnable(task, callable));

        return task;
    }



    public static <TResult> Task<TResult> forException(Exception exception) {
        TaskImpl<TResult> tcs = new TaskImpl<TResult>();
        tcs.setException(exception);
        return tcs;
    }

    /**
     * The task is completed with the result before it is returned, so callers receive an already
     * finished task.
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> tcs = new TaskImpl<TResult>();
        tcs.setResult(result);
        return tcs;
    }
}
