package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationListener<TResult, TContinuationResult> implements SuccessContinuation<TContinuationResult>, FailureHandler, CancellationHandler, OnCompleteListener {
	private final Executor executor;
	private final Continuation continuation;
	private final TaskImpl taskSource;

	public ContinuationListener(Executor executorToExecuteOn, Continuation c, TaskImpl t) {
		executor = executorToExecuteOn;
		continuation = c;
		taskSource = t;
	}

	static Continuation getContinuation(ContinuationListener l) {
		return l.continuation;
	}

	static TaskImpl getTaskSource(ContinuationListener l) {
		return l.taskSource;
	}

	@Override
	public final void onCanceled() {
		taskSource.setCanceled();
	}

	@Override
	public final void onSuccess(TContinuationResult result) {
		taskSource.setResult(result);
	}

	@Override
	public final void onComplete(Task task) {
		executor.execute(new ContinuationRunnable(this, task));
	}

	@Override
	public final void onFailure(Exception e) {
		taskSource.setException(e);
	}
}
