/*
 * Combinators over ResultFuture built from CompletableFuture callbacks: an already-failed future,
 * a fallback for one failure type, asynchronous chaining, and a timeout. Each returns a new output
 * future that the private follow helper links to its source by copying the value or the failure.
 * Callbacks run on whichever thread completes the source, or at once if it is already done; only
 * the fallback and the transform step move onto the given executor.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

public final class FutureUtils {
    public static ListenableResultFuture failed(Throwable t) {
        ListenableResultFuture future = new ListenableResultFuture();
        future.setException(t);
        return future;
    }

    /**
     * Mirrors input, but a failure of the given type is replaced by what the fallback gives for it
     * on the executor. A fallback that throws CompletionException fails with its cause.
     */
    public static FallbackResultFuture catching(ListenableResultFuture input, Class<? extends Throwable> type, Function fallback, Executor executor) {
        FallbackResultFuture output = new FallbackResultFuture();
        input.whenComplete((value, failure) -> {
            // Success, or a failure that is not an instance of type or a subclass, is copied
            // straight through; follow registers on an input that is already done, so it completes
            // output at once.
            if (failure == null || !type.isInstance(failure)) {
                follow(input, output);
                return;
            }
            // The fallback runs on the given executor, not on the thread that completed input.
            executor.execute(() -> {
                try {
                    output.set(fallback.apply(failure));
                } catch (CompletionException e) {
                    output.setException(e.getCause());
                } catch (Throwable t) {
                    // Any other throw from the fallback fails output rather than escaping onto the
                    // executor.
                    output.setException(t);
                }
            });
        });
        return output;
    }

    /**
     * On success, the result follows the future that fn gives for the value, applied on the executor.
     */
    public static ListenableResultFuture transform(ListenableResultFuture input, IndexedAsyncFunction fn, Executor executor) {
        ListenableResultFuture output = new ListenableResultFuture();
        input.whenComplete((value, failure) -> {
            // A failure skips fn entirely and passes straight to output.
            if (failure != null) {
                output.setException(failure);
                return;
            }
            // fn runs on the executor, and output follows the future it returns, so output
            // completes only when that inner future does.
            executor.execute(() -> follow(fn.apply(value), output));
        });
        return output;
    }

    /**
     * Mirrors input; if input is not done after the timeout, fails with TimeoutException and cancels input.
     */
    public static ListenableResultFuture withTimeout(ListenableResultFuture input, long n, TimeUnit unit, ScheduledExecutorService scheduler) {
        ListenableResultFuture output = new ListenableResultFuture();
        // Output is linked to input first, so a completion before the deadline reaches output
        // through follow.
        follow(input, output);
        // The scheduled task is never cancelled; after an early completion it still fires, sees
        // input done, and does nothing.
        scheduler.schedule(() -> {
            if (!input.isDone()) {
                // For example, a 5 SECONDS timeout fails with the message "Timed out after 5
                // SECONDS", using the TimeUnit's enum name.
                output.setException(new TimeoutException("Timed out after " + n + " " + unit));
                // Output is failed first, then input is cancelled; the cancellation reaches output
                // through follow only after the timeout failure.
                input.cancel(true);
            }
        }, n, unit);
        return output;
    }

    /**
     * Copies the source's outcome onto the target when the source completes, on the completing
     * thread, or at once if it already has.
     */
    private static void follow(CompletableFuture<Object> from, ResultFuture to) {
        from.whenComplete((value, failure) -> {
            // After a failure in a dependent stage, whenComplete can pass a CompletionException
            // wrapper, which is copied as it is.
            if (failure != null) {
                to.setException(failure);
            } else {
                to.set(value);
            }
        });
    }
}
