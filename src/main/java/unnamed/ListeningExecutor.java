/*
 * Executor that can also submit a Callable and returns a listenable future for its result.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
    ListenableResultFuture submit(Callable task);
}
