/*
 * Function used as a catching fallback: whatever failure it receives, it returns the client's
 * fallback result for the stored request and calling uid.
 */
package unnamed;

import java.util.function.Function;

public final class FallbackFunction implements Function {
    public final FetchClient client;
    public final FetchRequest request;
    public final int callingUid;
    public final int kind;

    public FallbackFunction(FetchClient client, FetchRequest request, int callingUid, int kind) {
        this.client = client;
        this.request = request;
        this.callingUid = callingUid;
        this.kind = kind;
    }

    // kind 0 asks the client's fallback for the request on behalf of the calling uid
    @Override
    public Object apply(Object failure) {
        // The failure argument is ignored, and kind does not change the outcome.
        return this.client.fallback(this.request, this.callingUid);
    }
}
