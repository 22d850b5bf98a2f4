/*
 * Checked exception recording a numeric failure code, which also appears in its message.
 */
package unnamed;

public final class FetchFailureException extends Exception {
    public final int code;

    public FetchFailureException(int code) {
        super("Fetch failed with code " + code);
        this.code = code;
    }
}
