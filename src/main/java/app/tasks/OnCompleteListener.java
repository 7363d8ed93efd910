/*
 * Package-private; TaskImpl queues these relays and calls each one once the task is complete.
 */
package app.tasks;

/** The relay a task calls once when it completes. */
interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
