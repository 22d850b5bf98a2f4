/*
 * Parses a JSON reply body into a ServerReply that carries the requested wait in milliseconds.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerReply {
    public final long waitMillis;

    public ServerReply(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    /**
     * Reads the reply body; nextRequestWaitMillis is the wait the server asks for, 0 when absent.
     */
    public static ServerReply parse(Reader r) throws IOException {
        StringWriter text = new StringWriter();
        // The whole body is read into memory before parsing; the reader is not closed here.
        r.transferTo(text);
        try {
            // A body of {"nextRequestWaitMillis":3000} gives 3000, and a missing or non-numeric
            // value gives the 0 fallback.
            return new ServerReply(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            // Malformed JSON surfaces as an IOException, so callers handle a single failure type.
            throw new IOException(e);
        }
    }
}
