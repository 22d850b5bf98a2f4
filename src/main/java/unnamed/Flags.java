/*
 * Shared flag constants; FETCH_TIMEOUT_SECONDS defaults to 30, boxed as an Integer.
 */
package unnamed;

public final class Flags {
    public static final Flag FETCH_TIMEOUT_ENABLED = new Flag("fetch_timeout_enabled", false);
    public static final Flag FETCH_TIMEOUT_SECONDS = new Flag("fetch_timeout_seconds", 30);
}
