/*
 * Null-tolerant equality: two nulls are equal, and null never equals a non-null value.
 */
package unnamed;

public final class ObjectUtils {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
