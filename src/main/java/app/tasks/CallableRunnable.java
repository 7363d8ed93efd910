/*
 * Runs a Callable and completes the given TaskImpl with its return value or with what it threw.
 */
package app.tasks;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
    final Callable callable;
    final TaskImpl task;

    CallableRunnable(TaskImpl taskCompletionSource, Callable callable) {
        this.task = taskCompletionSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            task.setResult(callable.call());
        }
        catch (Exception e) {
            task.setException(e);
        }
        catch (Throwable t) {
            task.setException(new RuntimeException(t));
        }
    }
}
