/*
 * Checked JSON-encoding failure that keeps the underlying cause when one is given.
 */
package unnamed;

public final class EncodeException extends Exception {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
