/*
 * Immutable status code and raw body bytes of an HTTP response.
 */
package unnamed;

public final class HttpResponse {
    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
