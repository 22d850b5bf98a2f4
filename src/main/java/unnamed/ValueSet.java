/*
 * Backed by a LinkedHashSet wrapped as unmodifiable, so duplicates keep their first position.
 * AbstractSet builds equals, hashCode and contains on top of iterator and size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An immutable set that keeps its elements in insertion order.
 */
public final class ValueSet extends AbstractSet<Object> {
    private final Set<Object> elements;

    private ValueSet(Set<Object> elements) {
        // With this wrapper the iterator's remove throws UnsupportedOperationException, which
        // keeps the set fixed.
        this.elements = Collections.unmodifiableSet(elements);
    }

    public static ValueSet fromArray(Object[] elements, int n) {
        // Only the first n array elements are taken: fromArray([a, b, a, c], 3) gives {a, b}. An n
        // larger than the array length throws.
        return new ValueSet(new LinkedHashSet<>(Arrays.asList(elements).subList(0, n)));
    }

    public static ValueSet of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object... rest) {
        // Duplicates among the six fixed arguments and rest collapse, so of(a, b, a, c, d, e) has
        // five elements.
        Set<Object> elements = new LinkedHashSet<>(Arrays.asList(e1, e2, e3, e4, e5, e6));
        elements.addAll(Arrays.asList(rest));
        return new ValueSet(elements);
    }

    @Override
    public Iterator<Object> iterator() {
        return this.elements.iterator();
    }

    @Override
    public int size() {
        return this.elements.size();
    }
}
