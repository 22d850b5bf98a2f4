/*
 * Immutable holder of a single ResultFuture named completion.
 */
package unnamed;

public final class PendingWork {
    public final ResultFuture completion;

    public PendingWork(ResultFuture completion) {
        this.completion = completion;
    }
}
