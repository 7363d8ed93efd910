/*
 * Gives the completed task to the relay's FailureCallback on the executor's thread, only while a
 * callback is set. The callback runs while the relay's lock is held.
 */
package app.tasks;

final class OnFailureRunnable implements Runnable {
    final FailureListener listener;
    final Task task;

    OnFailureRunnable(FailureListener failureListener, Task taskCompleted) {
        listener = failureListener;
        task = taskCompleted;
    }

    @Override
    public final void run() {
        synchronized (FailureListener.getLock(listener)) {
            if (FailureListener.getListener(listener) != null) {
                FailureListener.getListener(listener).onComplete(task);
            }
        }
    }
}
