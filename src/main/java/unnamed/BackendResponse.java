/*
 * Immutable backend result: a status code, a redirect URL, a wait time in milliseconds and an nid
 * string.
 */
package unnamed;

import java.net.URL;

public final class BackendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long waitMillis;
    public final String nid;

    public BackendResponse(int code, URL redirectUrl, long waitMillis, String nid) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.waitMillis = waitMillis;
        this.nid = nid;
    }
}
