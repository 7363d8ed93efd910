/*
 * Runs the continuation for a finished task and forwards the task it returns to the listener,
 * which then completes the chained task source.
 */
package app.tasks;

final class ContinuationRunnable implements Runnable {
	final ContinuationListener listener;
	final Task task;

	ContinuationRunnable(ContinuationListener continuationListener, Task taskToWaitOn) {
		listener = continuationListener;
		task = taskToWaitOn;
	}

	@Override
	public final void run() {
		final Task next;
		try {
			next = (Task)ContinuationListener.getContinuation(listener).then(task);
		}
		catch (ExecutionException e) {
			// Report the wrapped exception where there is one.
			if (e.getCause() instanceof Exception) {
				ContinuationListener.getTaskSource(listener).setException((Exception)e.getCause());
			}
			else {
				ContinuationListener.getTaskSource(listener).setException(e);
			}
			return;
		}
		catch (Exception e) {
			ContinuationListener.getTaskSource(listener).setException(e);
			return;
		}

		// A continuation must return a task. Null fails the chained task with a
		// NullPointerException instead of leaving it pending forever.
		if (next == null) {
			listener.onFailure(new NullPointerException("Continuation returned null"));
			return;
		}

		// The inner task's outcome reaches taskSource through the listener's onSuccess, onFailure
		// and onCanceled, all run on the main-thread executor.
		next.addOnSuccessListener(TaskExecutors.mainThreadExecutor, listener);
		next.addOnFailureListener(TaskExecutors.mainThreadExecutor, listener);
		next.addOnCanceledListener(TaskExecutors.mainThreadExecutor, listener);
	}
}
