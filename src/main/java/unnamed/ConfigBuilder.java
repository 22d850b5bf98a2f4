/*
 * Mutable builder; build hands the builder itself to a new ConfigSnapshot.
 */
package unnamed;

public final class ConfigBuilder {
    public long timeoutMillis;
    public FrozenList policy;
    public Object tag;

    public ConfigSnapshot build() {
        return new ConfigSnapshot(this);
    }
}
