/*
 * Records the current thread on the job before execute runs, so the job's worker is set for the
 * whole run.
 */
package app.ads3;

/** Runs a job on the thread it is given, noting that thread as the job's worker. */
final class JobRunnable implements Runnable {
    private final AsyncJob job;

    JobRunnable(AsyncJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        AsyncJob.setWorkerThread(job, Thread.currentThread());
        job.execute();
    }
}
