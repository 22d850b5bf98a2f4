/*
 * Wraps a raw, untyped list of requests grouped into one batch.
 */
package unnamed;

import java.util.List;

public final class BatchedRequest {
    public final List requests;

    public BatchedRequest(List requests) {
        this.requests = requests;
    }
}
