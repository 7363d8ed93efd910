/*
 * Holds a task's one-time outcome, which is a result, an exception or a cancellation, behind a
 * single lock, and runs queued relays once it is set. Every listener and continuation is wrapped
 * as a relay and queued by add. The first successful set call or setCanceled marks the task
 * complete and drains the queue on the completing thread. Relays added afterwards are drained at
 * once on the adding thread. Each relay hands its listener's work to the executor it was given.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The state of a task. It completes once; its relays run on completion, or at once when added
 * after it.
 */
final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    /**
     * Relays waiting for completion; each is polled once and then dropped, so it never runs twice.
     */
    private final Queue<OnCompleteListener> relays = new ArrayDeque<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // Checked in this order: an unfinished task throws IllegalStateException, a canceled
            // one throws java.util.concurrent.CancellationException, and a failed one throws
            // ExecutionException wrapping its exception.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            return result;
        }
    }

    void setResult(TResult result) {
        // The strict form, for callers that complete a task only once: a second completion throws
        // instead of returning false.
        if (!trySetResult(result)) {
            throw DuplicateTaskCompletionException.create(this);
        }
    }

    void setException(Exception e) {
        if (!trySetException(e)) {
            throw DuplicateTaskCompletionException.create(this);
        }
    }

    boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            // complete flips under the lock, so only the first of several racing completions wins;
            // the others see it set and return false.
            complete = true;
            this.result = result;
        }
        // Relays run after the lock is released, so a relay can read the task or add relays
        // without holding up other threads.
        flush();
        return true;
    }

    boolean trySetException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        flush();
        return true;
    }

    boolean setCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        flush();
        return true;
    }

    private void add(OnCompleteListener relay) {
        synchronized (lock) {
            relays.add(relay);
        }
        // If completion came before this add, the completer's flush may already have emptied the
        // queue, so this flush runs the new relay. If completion comes later, that completion's
        // flush picks it up.
        if (isComplete()) {
            flush();
        }
    }

    @SuppressWarnings("unchecked")
    private void flush() {
        // Polls one relay at a time under the lock and runs it outside the lock, until the queue
        // is empty; relays queued meanwhile are drained by the same loop.
        while (true) {
            OnCompleteListener relay;
            synchronized (lock) {
                relay = relays.poll();
            }
            if (relay == null) {
                return;
            }
            relay.onComplete(this);
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, SuccessContinuation<? super TResult> listener) {
        add(task -> {
            // Relays only run on a complete task, so isSuccessful here means a result was set, and
            // getResult returns it without throwing.
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(getResult()));
            }
        });
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, FailureHandler listener) {
        add(task -> {
            // Failure means complete with an exception, that is, neither successful nor canceled.
            if (!task.isSuccessful() && !task.isCanceled()) {
                executor.execute(() -> listener.onFailure(getException()));
            }
        });
        return this;
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, CancellationHandler listener) {
        add(new CancellationListener(executor, listener));
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, FailureCallback<TResult> listener) {
        add(new FailureListener(executor, listener));
        return this;
    }

    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        // The caller gets next as a Task, which has no setters; the relay built with it is what
        // holds it for completing.
        TaskImpl<TContinuationResult> next = new TaskImpl<>();
        add(new SuccessContinuationListener(executor, continuation, next));
        return next;
    }

    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> next = new TaskImpl<>();
        add(new ContinuationListener(executor, continuation, next));
        return next;
    }
}
