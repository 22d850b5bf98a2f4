/*
 * set and setException forward to complete and completeExceptionally, so only the first outcome
 * sticks and later calls have no effect.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A future that its producer completes once; cancelling it fires the cancellation hook.
 */
public class ResultFuture extends CompletableFuture<Object> {
    public CancellationHook cancellation = new CancellationHook();

    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable t) {
        completeExceptionally(t);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean canceled = super.cancel(mayInterruptIfRunning);
        // The hook fires only when this call actually cancelled the future; a future that was
        // already done returns false and leaves the hook alone, and a null hook is skipped.
        if (canceled && this.cancellation != null) {
            this.cancellation.complete(null);
        }
        return canceled;
    }
}
