package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task and the time it is due; tasks due at the same time keep the order they were posted in.
 */
public final class ScheduledTask implements Comparable<ScheduledTask> {
    /**
     * Shared by all instances, so order is a strictly increasing, process-wide sequence even when
     * tasks are built on several threads.
     */
    private static final AtomicLong POSTED = new AtomicLong();
    public final Runnable task;
    public final long runAtMillis;
    /**
     * The sequence number is taken at construction, so ties follow the order in which the
     * ScheduledTask objects were created.
     */
    private final long order = POSTED.getAndIncrement();

    public ScheduledTask(Runnable task, long runAtMillis) {
        this.task = task;
        this.runAtMillis = runAtMillis;
    }

    @Override
    public int compareTo(ScheduledTask o) {
        int byTime = Long.compare(this.runAtMillis, o.runAtMillis);
        // Two tasks that are both due at 500 fall back to order, so the task constructed first
        // sorts first.
        return byTime != 0 ? byTime : Long.compare(this.order, o.order);
    }
}
