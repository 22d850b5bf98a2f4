/*
 * Receives a trace together with a failure, or null when there was none.
 */
package unnamed;

public interface TraceReporter {
    void report(OperationTrace trace, Throwable failureOrNull);
}
