/*
 * Maps a TaskState to a new value and may throw any Exception.
 */
package unnamed;

public interface TaskContinuation {
    Object handleTaskResult(TaskState task) throws Exception;
}
