/*
 * Adapts task completion to listener callbacks: onComplete posts a ListenerRunnable to the stored
 * executor, while onSuccess, onFailure and onCanceled copy the outcome straight into the wrapped
 * TaskState. The kind field picks which code the posted runnable gets, and the runnable receives
 * this listener together with the finished task.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTaskListener implements TaskExecutionListener, TaskSuccessListener, TaskFailureListener, TaskCancelListener {
    public final int kind;
    public final Executor executor;
    public final TaskContinuation callback;
    public final TaskState task;

    @Override
    public final void onComplete(TaskState completedTask) {
        // kind 0 posts code 2; every other kind value posts code 21.
        switch (this.kind) {
            case 0: {
                ListenerRunnable runnable = new ListenerRunnable(this, completedTask, 2, false);
                this.executor.execute(runnable);
                break;
            }
            default: {
                ListenerRunnable runnable = new ListenerRunnable(this, completedTask, 21, false);
                this.executor.execute(runnable);
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Success, failure and cancel each write into the same task, so whoever reads that task
        // sees the outcome these callbacks report.
        this.task.setResult(obj);
    }

    @Override
    public void onCanceled() {
        this.task.setCanceled();
    }

    @Override
    public void onFailure(Exception exc) {
        this.task.setException(exc);
    }

    public ExecutorTaskListener(Executor executor, TaskContinuation continuation, TaskState task, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = continuation;
        this.task = task;
    }
}
