/*
 * Calls the relay's cancellation handler on the executor's thread. It holds the relay's lock and
 * skips the call when no handler is set.
 */
package app.tasks;

final class OnCanceledRunnable implements Runnable {
    final CancellationListener listener;
    OnCanceledRunnable(CancellationListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        synchronized (CancellationListener.getLock(listener)) {
            if (CancellationListener.getListener(listener) != null) {
                CancellationListener.getListener(listener).onCanceled();
            }
        }
    }
}
