/*
 * Runs tasks on a wrapped Executor, either at once or after a delay measured on the
 * elapsedRealtime clock. postDelayed queues a ScheduledTask holding its due time, and every access
 * to the queue is synchronized on the queue itself. Nothing in this class drains the queue on its
 * own; each runDueTasks call moves the due tasks out under the lock, then submits them to the
 * executor after releasing it, so executor work never runs while the lock is held.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.Executor;

public final class DelayedExecutor implements TaskScheduler {
    public final Executor executor;
    public final PriorityQueue delayedTasks = new PriorityQueue<>();

    public DelayedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void postDelayed(Runnable task, long delayMillis) {
        // A zero or negative delay skips the queue and goes straight to the executor.
        if (delayMillis <= 0) {
            executor.execute(task);
            return;
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not shift when tasks come
        // due.
        long nowMillis = SystemClock.elapsedRealtime();
        long delayedMillis = nowMillis + delayMillis;
        final ScheduledTask delayedTask = new ScheduledTask(task, delayedMillis);
        PriorityQueue priorityQueue = delayedTasks;
        synchronized (priorityQueue) {
            priorityQueue.add(delayedTask);
        }
    }

    @Override
    public final void runDueTasks() {
        ScheduledTask delayedTask;
        PriorityQueue priorityQueue = delayedTasks;
        PriorityQueue priorityQueue2 = null;
        synchronized (priorityQueue) {
            if (priorityQueue.isEmpty()) {
                return;
            }

            PriorityQueue queue = new PriorityQueue();
            long nowMillis = SystemClock.elapsedRealtime();
            delayedTask = (ScheduledTask) priorityQueue.peek();
            // Stops at the first head entry that is not yet due, leaving it and everything behind
            // it queued.
            while (delayedTask != null && delayedTask.runAtMillis <= nowMillis) {
                queue.add(delayedTask);
                priorityQueue.poll();
                delayedTask = (ScheduledTask) priorityQueue.peek();
            }

            priorityQueue2 = queue;
        }

        if (priorityQueue2 != null) {
            // PriorityQueue's iterator visits elements in no particular order, so tasks that are
            // due together may be submitted in any order relative to each other.
            Iterator iterator = priorityQueue2.iterator();
            
            while (iterator.hasNext()) {
                delayedTask = (ScheduledTask) iterator.next();
                try {
                    executor.execute(delayedTask.task);
                } catch (RuntimeException e) {
                    continue;
                }
            }

        }
    }
}
