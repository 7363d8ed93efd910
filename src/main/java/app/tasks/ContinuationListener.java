/*
 * Chains a Continuation after a task. onComplete posts a ContinuationRunnable, which calls the
 * continuation. When the continuation returns another task, this object is registered as that
 * task's success, failure and cancel listener. Those callbacks then settle taskSource with the
 * inner task's result, exception or cancellation.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationListener<TResult, TContinuationResult> implements SuccessContinuation<TContinuationResult>, FailureHandler, CancellationHandler, OnCompleteListener {
	private final Executor executor;
	private final Continuation continuation;
	private final TaskImpl taskSource;

	public ContinuationListener(Executor executorToExecuteOn, Continuation continuation, TaskImpl taskSource) {
		executor = executorToExecuteOn;
		this.continuation = continuation;
		this.taskSource = taskSource;
	}

	static Continuation getContinuation(ContinuationListener relay) {
		return relay.continuation;
	}

	static TaskImpl getTaskSource(ContinuationListener relay) {
		return relay.taskSource;
	}

	@Override
	public final void onCanceled() {
		taskSource.setCanceled();
	}

	@Override
	public final void onSuccess(TContinuationResult result) {
		taskSource.setResult(result);
	}

	/**
	 * Fires on every completion, not only success; the continuation decides what to do with the
	 * finished task.
	 */
	@Override
	public final void onComplete(Task task) {
		executor.execute(new ContinuationRunnable(this, task));
	}

	@Override
	public final void onFailure(Exception e) {
		taskSource.setException(e);
	}
}
