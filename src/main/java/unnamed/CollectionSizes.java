/*
 * Sizing hint: a Collection's own size, otherwise 10 for any other Iterable.
 */
package unnamed;

import java.util.Collection;

public final class CollectionSizes {
    public static int capacityOf(Iterable it) {
        return it instanceof Collection ? ((Collection) it).size() : 10;
    }
}
