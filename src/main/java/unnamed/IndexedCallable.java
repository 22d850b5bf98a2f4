/*
 * Callable that puts off the client's lookup of the stored request until call, as
 * ListeningExecutor.submit expects.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
    public final int kind;
    public final FetchClient client;
    public final FetchRequest request;

    public IndexedCallable(int kind, FetchClient client, FetchRequest request) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    // kind 8 asks the client to look up the request
    @Override
    public Object call() throws Exception {
        // Any exception from lookup propagates unchanged; kind is never consulted.
        return this.client.lookup(this.request);
    }
}
