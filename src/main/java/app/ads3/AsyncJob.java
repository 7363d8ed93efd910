package app.ads3;

import com.google.android.gms.internal.ads.JobExecutor;
import com.google.android.gms.internal.ads.JobFuture;

public abstract class AsyncJob {

    // worker thread reference, set through setWorkerThread
    private volatile Thread workerThread;

    //define the work to run
    private final Runnable task = new JobRunnable(this);

    // execute the task
    public abstract void execute();

    static void setWorkerThread(AsyncJob mJob, Thread newThread) {
        mJob.workerThread = newThread;
    }

    /**
     * Every call submits the same runnable instance.
     */
    public JobFuture submit() {

        return JobExecutor.DEFAULT.submit(this.task);
    }
}
