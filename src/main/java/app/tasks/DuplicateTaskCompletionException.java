/*
 * Builds an IllegalStateException whose message says how a completed task ended.
 */
package app.tasks;

public final class DuplicateTaskCompletionException extends IllegalStateException {
    private DuplicateTaskCompletionException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public static IllegalStateException create(Task<?> task) {
        // A task that is not complete yields a plain IllegalStateException, not this type.
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }

        String failure;
        Exception baseCause = task.getException();

        // Checks run in the order failure, success, cancellation. For example, a successful task
        // with result 5 gives the message Complete with: result 5. The cause is the task's
        // exception, which is null unless the task failed.
        if (baseCause != null) {
            failure = "failure";
        }
        else if (task.isSuccessful()) {
            String resultString = String.valueOf(task.getResult());
            failure = "result " + resultString;
        }
        else if (task.isCanceled()) {
            failure = "cancellation";
        }
        else {
            failure = "unknown issue";
        }

        return new DuplicateTaskCompletionException("Complete with: " + failure, baseCause);
    }
}
