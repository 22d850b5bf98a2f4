/*
 * Starts fetching a request and returns a future for its result.
 */
package unnamed;

public interface FetchHandler {
    ResultFuture fetch(FetchRequest request);
}
