/*
 * Null-tolerant emptiness check: null and "" both count as empty.
 */
package unnamed;

public final class TextHelper {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
