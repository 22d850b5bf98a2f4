/*
 * Static text helpers that take CharSequence and work on its toString form.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class StringUtils {
    public static String truncate(int n, String s) {
        // truncate(3, "hello") gives "hel", and a shorter string comes back whole; a negative n
        // throws.
        return s.substring(0, Math.min(n, s.length()));
    }

    public static boolean isBlank(CharSequence s) {
        return s.toString().isBlank();
    }

    public static List lines(CharSequence s) {
        // The limit of -1 keeps trailing empty lines, so "a\n" gives ["a", ""].
        return Arrays.asList(s.toString().split("\r\n|\n|\r", -1));
    }

    public static CharSequence trim(CharSequence s) {
        return s.toString().strip();
    }
}
