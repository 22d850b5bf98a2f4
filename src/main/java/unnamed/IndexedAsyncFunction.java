/*
 * Asynchronous step for FutureUtils.transform whose apply returns a future that already holds the
 * value.
 */
package unnamed;

public final class IndexedAsyncFunction {
    public final int kind;
    public final Object target;

    public IndexedAsyncFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind 5 passes the fetched value on unchanged
    public ListenableResultFuture apply(Object value) {
        // kind and target play no part, and any value, null included, is passed on.
        ListenableResultFuture future = new ListenableResultFuture();
        future.set(value);
        return future;
    }
}
