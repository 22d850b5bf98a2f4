/*
 * Hooks OperationTrace onto a future's completion. attach stamps stageEndMillis when the future
 * completes, and report passes the trace and any failure to a reporter.
 */
package unnamed;

import android.os.SystemClock;

public final class TraceHelper {
    public static void attach(ListenableResultFuture future, OperationTrace trace) {
        future.whenComplete((value, failure) -> trace.stageEndMillis = SystemClock.elapsedRealtime());
    }

    public static void report(ListenableResultFuture future, TraceReporter reporter, OperationTrace trace, boolean flag) {
        // failure is null when the future succeeded, which matches TraceReporter's failureOrNull.
        future.whenComplete((value, failure) -> reporter.report(trace, failure));
    }
}
