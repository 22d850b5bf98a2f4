/*
 * Immutable HTTP client settings: an executor service, a user agent string and a timeout in
 * milliseconds, all fixed at construction.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class HttpClientConfig {
    public final ExecutorService executor;
    public final String userAgent;
    public final long timeoutMillis;

    public HttpClientConfig(ExecutorService executor, String userAgent, long timeoutMillis) {
        this.executor = executor;
        this.userAgent = userAgent;
        this.timeoutMillis = timeoutMillis;
    }
}
