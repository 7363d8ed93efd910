/*
 * Declares the public face of a task: state queries, a result getter, listener registration and
 * chaining. Every add method returns the same task so calls can be chained. continueWith and
 * continueWithTask return a new task for the next step; the latter takes a continuation that
 * itself returns a Task.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation: pending, then successful, failed or canceled once.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, SuccessContinuation<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, FailureHandler listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, CancellationHandler listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, FailureCallback<TResult> listener);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation);
}
