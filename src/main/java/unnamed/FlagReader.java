/*
 * Concurrent map of configured flag values keyed by Flag instance.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagReader {
    public final Map<Flag, Object> values = new ConcurrentHashMap<>();

    /**
     * The flag's configured value, or its default when unset.
     */
    public Object get(Flag flag) {
        // Flag does not override equals, so only the identical Flag object finds a stored value;
        // ConcurrentHashMap throws for a null flag.
        return this.values.getOrDefault(flag, flag.defaultValue);
    }
}
