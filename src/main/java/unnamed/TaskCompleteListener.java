/*
 * Callback that receives the TaskState itself rather than its result.
 */
package unnamed;

public interface TaskCompleteListener {
    void onResult(TaskState task);
}
