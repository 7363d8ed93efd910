/*
 * Unchecked, so getResult can throw it without callers declaring it; getCause returns the task's
 * exception.
 */
package app.tasks;

/**
 * Unchecked wrapper of the exception of a failed task, thrown by {@link Task#getResult()}.
 */
public final class ExecutionException extends RuntimeException {
    public ExecutionException(Throwable cause) {
        super(cause);
    }
}
