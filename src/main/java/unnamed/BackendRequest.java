/*
 * Immutable bundle of a target URL, a batched request body, a cookie and an API key.
 */
package unnamed;

import java.net.URL;

public final class BackendRequest {
    public final URL url;
    public final String cookie;
    public final String apiKey;
    public final BatchedRequest body;

    /**
     * Arguments come as url, body, cookie, apiKey, which is not the field order.
     */
    public BackendRequest(URL url, BatchedRequest body, String cookie, String apiKey) {
        this.url = url;
        this.body = body;
        this.cookie = cookie;
        this.apiKey = apiKey;
    }
}
