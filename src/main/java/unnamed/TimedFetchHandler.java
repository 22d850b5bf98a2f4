/*
 * Serves a fetch request as a chain of futures. An empty identifier fails at once; otherwise the
 * lookup is submitted to the client's work executor, and execution errors are mapped by a
 * fallback. Fetch failures then go to a second fallback that also gets the caller's uid. The chain
 * is traced, then transformed on this handler's executor by a function bound to this handler, and
 * optionally bounded by a timeout. Finally it is reported to the dispatcher and given a completion
 * listener before being returned.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class TimedFetchHandler implements FetchHandler {
    public static final Pattern HTTP_ERROR_PATTERN = Pattern.compile("Received error HTTP response code: (.*)");
    public final Context context;
    public final FetchClient client;
    public final FetchConfig config;
    public final ListeningExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final FetchPolicy policy;
    public final TraceReporter dispatcher;

    public TimedFetchHandler(Context context, FetchConfig config, FetchClient client, ListeningExecutor executor, ScheduledExecutorService scheduler, FetchPolicy policy, TraceReporter dispatcher) {
        this.context = context;
        this.config = config;
        this.client = client;
        this.executor = executor;
        this.scheduler = scheduler;
        this.policy = policy;
        this.dispatcher = dispatcher;
    }

    @Override
    public final ResultFuture fetch(FetchRequest fetchRequest) {
        FetchClient client = this.client;
        ListeningExecutor callbackExecutor = client.callbackExecutor;
        String identifier = fetchRequest.identifier;
        // Captured now, on the incoming thread: the fallback runs later on the callback executor,
        // where Binder.getCallingUid would no longer give this caller's uid.
        int callingUid = Binder.getCallingUid();
        // An empty identifier fails at once; otherwise the lookup runs on the client's work executor.
        ListenableResultFuture fetch = TextHelper.isEmpty(identifier) ? FutureUtils.failed(new FetchFailureException(1))
                : FutureUtils.catching(client.workExecutor.submit(new IndexedCallable(8, client, fetchRequest)), ExecutionException.class, Fallbacks.EXECUTION_FALLBACK, callbackExecutor);
        FallbackFunction fallback = new FallbackFunction(client, fetchRequest, callingUid, 0);
        FallbackResultFuture withFallback = FutureUtils.catching(fetch, FetchFailureException.class, fallback, callbackExecutor);
        OperationTrace newState = OperationTrace.create(context, 11);
        TraceHelper.attach(withFallback, newState);
        ListenableResultFuture result = FutureUtils.transform(withFallback, new IndexedAsyncFunction(5, this), this.executor);
        Flag timeoutSecondsFlag = Flags.FETCH_TIMEOUT_SECONDS;
        ConfigRegistry registry = ConfigRegistry.INSTANCE;
        // Optionally bound the whole fetch by a configured timeout in seconds.
        if ((Boolean) registry.flagReader.get(Flags.FETCH_TIMEOUT_ENABLED)) {
            // The integer flag is widened to long. For example, a flag of 30 bounds the whole
            // chain, including both fallbacks and the transform, to 30 seconds.
            long timeoutSeconds = ((Integer) registry.flagReader.get(timeoutSecondsFlag)).intValue();
            result = FutureUtils.catching(FutureUtils.withTimeout(result, timeoutSeconds, TimeUnit.SECONDS, this.scheduler), TimeoutException.class, Fallbacks.TIMEOUT_FALLBACK, ExecutorPool.DEFAULT);
        }
        // Reporting attaches to the outermost future, so the trace sees the timed-out or fallback
        // outcome.
        TraceHelper.report(result, this.dispatcher, newState, false);
        result.addListener(new CallbackRunnable(0, result, new IndexedRunnable(2, this)), ExecutorPool.DEFAULT);
        return result;
    }
}
