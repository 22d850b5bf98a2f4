/*
 * ResultFuture that accepts Runnable listeners paired with an executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ListenableResultFuture extends ResultFuture {
    /**
     * Runs the listener on the executor once this future is done, whatever the outcome.
     */
    public void addListener(Runnable listener, Executor executor) {
        // Unlike CancellationHook, the listener also runs after a failure or cancellation, since
        // whenCompleteAsync ignores the outcome.
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}
