/*
 * Unchecked wrapper that TaskState.getResult throws around a stored failure.
 */
package unnamed;

public final class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Exception cause) {
        super(cause);
    }
}
