/*
 * Posts a SuccessRunnable on the executor each time the watched task completes. That runnable
 * applies the continuation and completes taskSource directly with its return value. The static
 * accessors give the runnable the continuation and the task source.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class SuccessContinuationListener implements OnCompleteListener {
	private final Executor executor;
	private final Continuation continuation;
	private final TaskImpl taskSource;

	public SuccessContinuationListener(Executor executorToExecuteOn, Continuation continuation, TaskImpl taskSource) {
		executor = executorToExecuteOn;
		this.continuation = continuation;
		this.taskSource = taskSource;
	}

	static Continuation getContinuation(SuccessContinuationListener relay) {
		return relay.continuation;
	}

	static TaskImpl getTaskSource(SuccessContinuationListener relay) {
		return relay.taskSource;
	}

	@Override
	public final void onComplete(Task task) {
		executor.execute(new SuccessRunnable(this, task));
	}
}
