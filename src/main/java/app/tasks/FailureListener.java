/*
 * Relays every task completion, not only failures, to a FailureCallback. It posts an
 * OnFailureRunnable on the executor while a callback is set.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class FailureListener implements OnCompleteListener {
    private final Object lock = new Object();
    private final Executor executor;
    private FailureCallback listener;

    public FailureListener(Executor executorToExecuteOn, FailureCallback listener) {
        executor = executorToExecuteOn;
        this.listener = listener;
    }

    static FailureCallback getListener(FailureListener relay) {
        return relay.listener;
    }

    static Object getLock(FailureListener relay) {
        return relay.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // Skips posting when no callback is set; OnFailureRunnable checks again under the same
        // lock before calling it.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new OnFailureRunnable(this, task));
    }
}
