/*
 * Copies any Iterable into a new ArrayList, optionally wrapped as read-only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListConversions {
    public static List toList(Iterable it) {
        // The wrapper sits over a private copy, so later changes to the source never show through.
        return Collections.unmodifiableList(toMutableList(it));
    }

    public static List toMutableList(Iterable it) {
        List list = new ArrayList();
        it.forEach(list::add);
        return list;
    }
}
