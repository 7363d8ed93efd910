/*
 * Owns one TaskImpl created at construction and hands it out as a Task through getTask. Every
 * setter forwards to that task.
 */
package app.tasks;

/**
 * The source of a {@link Task}. The task is completed through {@link #setResult},
 * {@link #setException} or their try variants.
 */
public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task;

    public TaskCompletionSource() {
        task = new TaskImpl<TResult>();
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    /**
     * The try variants return whatever TaskImpl's try methods report instead of using the throwing
     * setters.
     */
    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }
}
