/*
 * Gets only the exception; TaskImpl calls it for failures, never for cancellations.
 */
package app.tasks;

/** Called with the exception of a failed task. */
public interface FailureHandler {
    void onFailure(Exception e);
}
