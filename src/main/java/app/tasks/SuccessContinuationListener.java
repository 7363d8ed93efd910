package app.tasks;

import java.util.concurrent.Executor;

final class SuccessContinuationListener implements OnCompleteListener {
	private final Executor executor;
	private final Continuation continuation;
	private final TaskImpl taskSource;

	public SuccessContinuationListener(Executor executorToExecuteOn, Continuation c, TaskImpl t) {
		executor = executorToExecuteOn;
		continuation = c;
		taskSource = t;
	}

	static Continuation getContinuation(SuccessContinuationListener l) {
		return l.continuation;
	}

	static TaskImpl getTaskSource(SuccessContinuationListener l) {
		return l.taskSource;
	}

	@Override
	public final void onComplete(Task task) {
		executor.execute(new SuccessRunnable(this, task));
	}
}
