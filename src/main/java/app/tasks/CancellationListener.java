/*
 * Forwards only cancellations: onComplete ignores tasks that ended any other way. For a cancelled
 * task it posts an OnCanceledRunnable to the executor while a handler is set. The static accessors
 * let that runnable read the handler under this same lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CancellationListener implements OnCompleteListener {
    private final Object lock = new Object();
    private final Executor executor;
    private CancellationHandler listener;

    public CancellationListener(Executor executorToExecuteOn, CancellationHandler listener) {
        executor = executorToExecuteOn;
        this.listener = listener;
    }

    static CancellationHandler getListener(CancellationListener relay) {
        return relay.listener;
    }

    static Object getLock(CancellationListener relay) {
        return relay.lock;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isCanceled()) {
            // The handler is checked again, under the same lock, when OnCanceledRunnable runs.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new OnCanceledRunnable(this));
        }
    }
}
