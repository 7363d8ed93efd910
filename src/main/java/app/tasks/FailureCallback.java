/*
 * Receives the task itself, so one callback can inspect success, failure or cancellation.
 */
package app.tasks;

/** Called with the task when it completes, however it ends. */
public interface FailureCallback<TResult> {
    void onComplete(Task<TResult> task);
}
