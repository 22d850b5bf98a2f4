/*
 * Immutable pairing of an int code with the config store it was created with.
 */
package unnamed;

public final class KeyedInstance {
    public final int code;
    public final ConfigStore store;

    public KeyedInstance(int code, ConfigStore store) {
        this.code = code;
        this.store = store;
    }
}
