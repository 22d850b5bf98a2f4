/*
 * Identifies what to fetch by a single string identifier.
 */
package unnamed;

public final class FetchRequest {
    public final String identifier;

    public FetchRequest(String identifier) {
        this.identifier = identifier;
    }
}
