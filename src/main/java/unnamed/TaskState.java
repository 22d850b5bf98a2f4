/*
 * setResult, setException and setCanceled all funnel into finish, which records the outcome under
 * lock and drains the queued listeners. addListener either queues a listener or, once the task is
 * complete, calls it immediately, so each listener runs once. getResult turns cancellation or a
 * stored failure into an exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * The outcome of a task: a result, a failure or cancellation, set once under the lock.
 */
public final class TaskState {
    /**
     * Guards every field and the listener list.
     */
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;
    private final List<TaskExecutionListener> listeners = new ArrayList<>();

    public void setResult(Object result) {
        finish(result, null, false);
    }

    public void setCanceled() {
        finish(null, null, true);
    }

    public void setException(Exception e) {
        finish(null, e, false);
    }

    private void finish(Object result, Exception exception, boolean canceled) {
        List<TaskExecutionListener> toNotify;
        synchronized (this.lock) {
            Checks.checkState("Task is already complete", !this.complete);
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            // The listeners are copied and cleared under the lock and then called outside it. A
            // listener can therefore read the task or add another listener without deadlock, and
            // none is called twice.
            toNotify = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (TaskExecutionListener listener : toNotify) {
            listener.onComplete(this);
        }
    }

    /**
     * Calls the listener once the task completes, at once if it already has.
     */
    public void addListener(TaskExecutionListener listener) {
        synchronized (this.lock) {
            // The completion check and the queueing happen in one lock hold, so a listener cannot
            // slip in between finish marking completion and copying the list.
            if (!this.complete) {
                this.listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, on the caller's thread, because the task had already completed.
        listener.onComplete(this);
    }

    public boolean isSuccessful() {
        synchronized (this.lock) {
            // An unfinished, canceled or failed task reports false.
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    public Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public Object getResult() {
        synchronized (this.lock) {
            Checks.checkState("Task is not yet complete", this.complete);
            // Cancellation is checked before failure; setCanceled stores no exception, so the two
            // never hold together.
            if (this.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (this.exception != null) {
                // The stored exception is wrapped unchecked, and its cause carries the original.
                throw new TaskExecutionException(this.exception);
            }
            return this.result;
        }
    }
}
