/*
 * Takes the previous task itself, so it can inspect success, failure or cancellation; it may throw
 * any Exception.
 */
package app.tasks;

/** Turns a completed task into the result of the next one. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
