/*
 * Applies a continuation to a finished task and completes the chained task source with whatever
 * the continuation returns, including null.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
	final SuccessContinuationListener listener;
	final Task task;

	SuccessRunnable(SuccessContinuationListener successContinuationListener, Task taskToWaitOn) {
		listener = successContinuationListener;
		task = taskToWaitOn;
	}

	@Override
	public final void run() {
		// A cancelled task cancels the chained source without calling the continuation. A failed
		// task still reaches the continuation, which decides how to handle it.
		if (task.isCanceled()) {
			SuccessContinuationListener.getTaskSource(listener).setCanceled();
			return;
		}

		Object untypedContinuationResult;
		try {
			// Exceptions thrown here fail the chained source, and the catch blocks return so that
			// setResult below is never reached.
			untypedContinuationResult = SuccessContinuationListener.getContinuation(listener).then(task);
		}
		catch (ExecutionException e) {
			// Report the wrapped exception where there is one.
			if (e.getCause() instanceof Exception) {
				SuccessContinuationListener.getTaskSource(listener).setException((Exception)e.getCause());
			}
			else {
				SuccessContinuationListener.getTaskSource(listener).setException(e);
			}
			return;
		}
		catch (Exception e) {
			SuccessContinuationListener.getTaskSource(listener).setException(e);
			return;
		}
		SuccessContinuationListener.getTaskSource(listener).setResult(untypedContinuationResult);
	}
}
