/*
 * Takes no arguments: a canceled task carries no result or exception to pass on.
 */
package app.tasks;

/** Called when a task is canceled. */
public interface CancellationHandler {
    void onCanceled();
}
