package com.nokia.widgets.util;

import java.awt.EventQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Provides the means to execute asynchronous tasks.
 * Extend this class and implement computation in {@link #compute()}.
 * AsyncTask is a {@link Future} so you can observe the task's progress and/or
 * cancel it.
 * @param <V> the type of the computation's result
 */
public abstract class AsyncTask<V> implements Future<V>, Runnable {

    private final FutureTask<V> futureTask =
            new FutureTask<V>(new Callable<V>() {

                @Override
                public V call() throws Exception {
                    return compute();
                }
            }) {

                @Override
                protected void done() {
                    EventQueue.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            onDone();
                        }
                    });
                }
            };

    private Executor executor;

    private boolean started;

    public AsyncTask() {
        this(Executors.newCachedThreadPool());
    }

    protected AsyncTask(Executor executor) {
        setExecutor(executor);
    }

    /**
     * Sets the {@link Executor} that executes this task. Should be called
     * before starting the task ({@link #start()}).
     * The default value is a cached thread pool (created by {@link
     * Executors#newCachedThreadPool()}).
     * @param executor the Executor that executes this task
     */
    public synchronized void setExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Gets the {@link Executor} that executes this task.
     * @return the Executor that executes this task
     */
    public synchronized Executor getExecutor() {
        return executor;
    }

    /**
     * Starts the task. The task is scheduled for execution by its {@link
     * #getExecutor() executor}.
     * Multiple starts are ignored (after the first one).
     */
    public synchronized void start() {
        if (!started) {
            executor.execute(this);
            started = true;
        }
    }

    /**
     * Computes the value of the task in a background thread.
     * If the computation throws an exception, the exception can be received
     * by a {@link #get() }-call.
     * @return the computed result
     * @throws Exception if unable to compute a result (the exception can be
     * received by a {@link #get() }-call)
     */
    protected abstract V compute() throws Exception;

    /**
     * Invoked (in the EDT) after the task is done (completed, cancelled or
     * failed).
     */
    protected void onDone() {
    }

    @Override
    public void run() {
        futureTask.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return futureTask.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled(){
        return futureTask.isCancelled();
    }

    @Override
    public boolean isDone() {
        return futureTask.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return futureTask.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException
    {
        return futureTask.get(timeout, unit);
    }
}
