package app.tasks;

import java.util.concurrent.Executor;

final class FailureListener implements OnCompleteListener {
    private final Object lock = new Object();
    private final Executor executor;
    private FailureCallback listener;

    public FailureListener(Executor executorToExecuteOn, FailureCallback l) {
        executor = executorToExecuteOn;
        listener = l;
    }

    static FailureCallback getListener(FailureListener l) {
        return l.listener;
    }

    static Object getLock(FailureListener l) {
        return l.lock;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new OnFailureRunnable(this, task));
    }
}
