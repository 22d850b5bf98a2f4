/*
 * TaskState calls it once, passing the task, after the task completes.
 */
package unnamed;

public interface TaskExecutionListener {
    void onComplete(TaskState task);
}
