/*
 * Wraps one element, null allowed, in an immutable single-item list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static List singleton(Object e) {
        return Collections.singletonList(e);
    }
}
