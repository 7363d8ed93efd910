package app.tasks;

import java.util.concurrent.Executor;

final class CancellationListener implements OnCompleteListener {
    private final Object lock = new Object();
    private final Executor executor;
    private CancellationHandler listener;

    public CancellationListener(Executor executorToExecuteOn, CancellationHandler l) {
        executor = executorToExecuteOn;
        listener = l;
    }

    static CancellationHandler getListener(CancellationListener l) {
        return l.listener;
    }

    static Object getLock(CancellationListener l) {
        return l.lock;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new OnCanceledRunnable(this));
        }
    }
}
