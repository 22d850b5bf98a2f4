/*
 * CompletableFuture whose listeners are chained on as asynchronous follow-up stages.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Completes when its future is cancelled and then runs the listeners added to it.
 */
public final class CancellationHook extends CompletableFuture<Object> {
    /**
     * thenRunAsync runs the listener on the executor only if this future completes normally, never
     * after an exceptional completion.
     */
    public void addListener(Runnable listener, Executor executor) {
        thenRunAsync(listener, executor);
    }
}
