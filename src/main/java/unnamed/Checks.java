/*
 * Throwing helpers: fail always throws IllegalStateException; checkState throws one carrying the
 * message when the condition is false.
 */
package unnamed;

public final class Checks {
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
