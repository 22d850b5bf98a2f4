package unnamed;

public final class ScheduledTask implements Comparable<ScheduledTask> {
    public final Runnable task;
    public final long runAtMillis;

    public ScheduledTask(Runnable task, long runAtMillis) {
        this.task = task;
        this.runAtMillis = runAtMillis;
    }

    @Override
    public int compareTo(ScheduledTask o) {
        return Long.compare(this.runAtMillis, o.runAtMillis);
    }
}
