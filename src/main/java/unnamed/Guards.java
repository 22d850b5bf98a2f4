/*
 * requirePresent returns its argument, throwing NullPointerException when it is null.
 */
package unnamed;

public final class Guards {
    public static <T> T requirePresent(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
