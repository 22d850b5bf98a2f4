/*
 * Shared fallback functions for FutureUtils.catching.
 */
package unnamed;

import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/**
 * TIMEOUT_FALLBACK turns a matched failure into a successful null result.
 */
public final class Fallbacks {
    /**
     * Unwraps an ExecutionException so that the lookup's own failure reaches the next stage.
     */
    public static final Function EXECUTION_FALLBACK = failure -> {
        // The cast relies on catching matching ExecutionException; the CompletionException wrapper
        // makes catching fail output with the cause.
        throw new CompletionException(((ExecutionException) failure).getCause());
    };
    /**
     * A fetch that timed out gives no result.
     */
    public static final Function TIMEOUT_FALLBACK = failure -> null;
}
