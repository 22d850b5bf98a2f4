/*
 * Immutable copy of a ConfigBuilder's timeout, policy list and tag; DEFAULT holds the values of a
 * freshly built builder.
 */
package unnamed;

public final class ConfigSnapshot {
    public static final ConfigSnapshot DEFAULT = new ConfigBuilder().build();
    public final FrozenList policy;
    public final long timeoutMillis;
    public final Object tag;

    public ConfigSnapshot(final ConfigBuilder builder) {
        this.timeoutMillis = builder.timeoutMillis;
        this.policy = builder.policy;
        this.tag = builder.tag;
    }
}
