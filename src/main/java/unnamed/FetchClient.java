/*
 * Base for clients that look a request up, possibly throwing, and supply a fallback for a calling
 * uid; subclasses implement both.
 */
package unnamed;

/**
 * Looks up a request, and falls back when the lookup fails, on the executors it hands out.
 */
public abstract class FetchClient {
    public final ListeningExecutor callbackExecutor;
    public final ListeningExecutor workExecutor;

    protected FetchClient(ListeningExecutor callbackExecutor, ListeningExecutor workExecutor) {
        this.callbackExecutor = callbackExecutor;
        this.workExecutor = workExecutor;
    }

    /**
     * May throw any exception; IndexedCallable lets it propagate from call.
     */
    public abstract Object lookup(FetchRequest request) throws Exception;

    public abstract Object fallback(FetchRequest request, int callingUid);
}
