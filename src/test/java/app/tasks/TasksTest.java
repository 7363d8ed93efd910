/*
 * Checks the task library's rules through its public entry points: a completion source finishes
 * only once, ready and background tasks carry their result or exception, listeners run through the
 * executor they were given, and continuations pass on a result, exception or cancellation. Every
 * listener and continuation here uses an executor that logs and then runs the command at once on
 * the test thread, so the calls list shows the exact order of execution.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Shared log of executor hops and listener calls; tests that check it more than once clear it
     * between checks.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Runs each command synchronously after logging "executor", so a listener either runs before
     * the adding or completing call returns or not at all.
     */
    private final Executor recording = command -> {
        calls.add("executor");
        command.run();
    };

    @Test
    public void completionSourceCompletesOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult("a");
        assertEquals("a", source.getTask().getResult());
        try {
            // A second result must throw, and the message must name the result already set.
            source.setResult("b");
            fail();
        } catch (DuplicateTaskCompletionException expected) {
            assertEquals("Complete with: result a", expected.getMessage());
        }
        // Once complete, the try variant only reports false and does not throw.
        assertFalse(source.trySetException(new Exception()));

        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        Exception cause = new Exception("x");
        failing.setException(cause);
        try {
            // Reading the result of a failed task throws ExecutionException wrapping the very same
            // cause object.
            failing.getTask().getResult();
            fail();
        } catch (ExecutionException expected) {
            assertSame(cause, expected.getCause());
        }
    }

    @Test
    public void readyTasksAndBackgroundCalls() throws Exception {
        assertEquals(Integer.valueOf(3), Tasks.forResult(3).getResult());
        Exception cause = new IllegalStateException();
        assertSame(cause, Tasks.forException(cause).getException());

        // A single thread runs both callables in turn, and shutting it down then awaiting
        // termination makes sure both tasks are done before their outcomes are read.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        Task<String> ok = Tasks.callInBackground(pool, () -> "done");
        // A checked exception thrown by the callable becomes the task's exception rather than
        // escaping.
        Task<String> bad = Tasks.callInBackground(pool, () -> {
            throw new java.io.IOException("io");
        });
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals("done", ok.getResult());
        assertEquals("io", bad.getException().getMessage());
    }

    @Test
    public void listenersRunOnTheirExecutorBeforeAndAfterCompletion() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        task.addOnSuccessListener(recording, r -> calls.add("success " + r));
        task.addOnFailureListener(recording, e -> calls.add("failure"));
        task.addOnCompleteListener(recording, t -> calls.add("complete"));
        // Nothing may run before completion.
        assertTrue(calls.isEmpty());
        source.setResult("r");
        task.addOnSuccessListener(recording, r -> calls.add("late " + r));
        // Success runs before complete, in the order they were added, and the failure listener
        // never runs; a listener added after completion runs at once, still through its executor.
        assertEquals(List.of("executor", "success r", "executor", "complete", "executor", "late r"), calls);

        calls.clear();
        Task<String> failed = Tasks.forException(new Exception("e"));
        failed.addOnFailureListener(recording, e -> calls.add("failure " + e.getMessage()));
        failed.addOnSuccessListener(recording, r -> calls.add("success"));
        // A failed task calls only failure listeners, including one added after it failed.
        assertEquals(List.of("executor", "failure e"), calls);

        calls.clear();
        cancelled().addOnCanceledListener(recording, () -> calls.add("canceled"));
        assertEquals(List.of("executor", "canceled"), calls);
    }

    @Test
    public void continuationsCarryResultExceptionAndCancellation() {
        Task<Integer> length = Tasks.forResult("four").continueWith(recording, t -> t.getResult().length());
        assertEquals(Integer.valueOf(4), length.getResult());

        Exception cause = new Exception("cause");
        // The continuation would throw on getResult, yet the resulting task fails with the
        // source's own exception object.
        Task<Integer> failed = Tasks.<String>forException(cause).continueWith(recording, t -> t.getResult().length());
        assertSame(cause, failed.getException());

        Task<String> chained = Tasks.forResult(2).continueWithTask(recording, t -> Tasks.forResult("n" + t.getResult()));
        // The chained result is read only after pending main-looper work has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("n2", chained.getResult());

        Task<String> fromNull = Tasks.forResult(2).continueWithTask(recording, t -> null);
        // A continuation that returns null instead of a task fails the result with a
        // NullPointerException.
        assertTrue(fromNull.getException() instanceof NullPointerException);

        Task<String> canceled = cancelled();
        Task<String> after = canceled.continueWith(recording, t -> "never");
        // Cancellation passes through continueWith as cancellation, not as a failure, so there is
        // no exception.
        assertTrue(after.isCanceled());
        assertNull(after.getException());
    }

    /**
     * Builds a canceled task directly through TaskImpl.setCanceled.
     */
    private Task<String> cancelled() {
        TaskImpl<String> task = new TaskImpl<>();
        task.setCanceled();
        return task;
    }
}
