/*
 * Posts tasks with a delay in milliseconds and runs those that are due.
 */
package unnamed;

public interface TaskScheduler {
    void postDelayed(Runnable task, long delayMillis);

    void runDueTasks();
}
