/*
 * Checks that AsyncTask runs compute off the event dispatch thread and then calls onDone on it,
 * where get yields the result. It also checks that an exception from compute comes out of get as
 * an ExecutionException.
 */
package com.nokia.widgets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class AsyncTaskTest {

    @Test
    public void computesOffTheEventThreadAndHandsTheResultBackOnIt() throws Exception {
        // Starts as true, so the later assertFalse only passes if compute really ran and recorded
        // that it was off the event thread.
        AtomicBoolean computedOnEdt = new AtomicBoolean(true);
        AtomicBoolean doneOnEdt = new AtomicBoolean(false);
        CountDownLatch done = new CountDownLatch(1);
        int[] seen = new int[1];
        AsyncTask<Integer> task = new AsyncTask<Integer>() {
            @Override
            protected Integer compute() {
                computedOnEdt.set(EventQueue.isDispatchThread());
                return 6 * 7;
            }

            @Override
            protected void onDone() {
                doneOnEdt.set(EventQueue.isDispatchThread());
                try {
                    seen[0] = get();
                } catch (Exception e) {
                    // -1 records a failing get. The latch is still counted down below, so the test
                    // fails on the value rather than on the timeout.
                    seen[0] = -1;
                }
                done.countDown();
            }
        };
        EventQueue.invokeAndWait(task::start);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(computedOnEdt.get());
        assertTrue(doneOnEdt.get());
        assertEquals(42, seen[0]);
    }

    @Test(expected = ExecutionException.class)
    public void aFailedComputationThrowsFromGet() throws Exception {
        AsyncTask<String> task = new AsyncTask<String>() {
            @Override
            protected String compute() throws Exception {
                throw new IllegalStateException("broken");
            }
        };
        task.start();
        // The timed get bounds the wait to five seconds; a failure in compute must surface here.
        task.get(5, TimeUnit.SECONDS);
    }
}
