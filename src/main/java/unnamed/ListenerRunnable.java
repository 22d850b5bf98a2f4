/*
 * Feeds one finished TaskState into the owner's task by running the owner's callback and
 * completing owner.task with the outcome. Tag 2 cancels along with a cancelled input and takes the
 * callback's value directly. Any other tag treats the value as a TaskState and, once that
 * finishes, passes its outcome on the owner's executor to onCanceled, onFailure or onSuccess.
 */
package unnamed;

/**
 * Runs the owner's continuation for a completed task and completes the owner's task with what it
 * gives. Tag 2 takes the continuation's value as the result; tag 21 follows the task it returns.
 */
public final class ListenerRunnable implements Runnable {
    public final ExecutorTaskListener owner;
    public final TaskState completed;
    public final int tag;
    public final boolean flag;

    public ListenerRunnable(ExecutorTaskListener owner, TaskState completed, int tag, boolean flag) {
        this.owner = owner;
        this.completed = completed;
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public void run() {
        ExecutorTaskListener owner = this.owner;
        // Only tag 2 stops early on cancellation; other tags still run the callback for a
        // cancelled task.
        if (this.tag == 2 && this.completed.canceled) {
            owner.task.setCanceled();
            return;
        }
        Object value;
        try {
            value = owner.callback.handleTaskResult(this.completed);
        } catch (TaskExecutionException e) {
            // A TaskExecutionException gives way to its cause when that cause is an Exception, so
            // the task fails with the original error; an Error cause keeps the wrapper.
            owner.task.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
        } catch (Exception e) {
            // Any other exception from the callback fails the task as it is.
            owner.task.setException(e);
            return;
        }
        if (this.tag == 2) {
            owner.task.setResult(value);
        } else if (value == null) {
            // A tag other than 2 needs the callback to return a task; null fails owner.task
            // instead of throwing here.
            owner.task.setException(new NullPointerException("Continuation returned null"));
        } else {
            ((TaskState) value).addListener(next -> owner.executor.execute(() -> {
                // The relayed outcome is checked in order: cancellation first, then failure, then
                // success.
                if (next.canceled) {
                    owner.onCanceled();
                } else if (next.exception != null) {
                    owner.onFailure(next.exception);
                } else {
                    owner.onSuccess(next.result);
                }
            }));
        }
    }
}
