/*
 * Gets the result alone; TaskImpl calls it only after a successful completion.
 */
package app.tasks;

/** Called with the result of a successful task. */
public interface SuccessContinuation<TResult> {
    void onSuccess(TResult result);
}
