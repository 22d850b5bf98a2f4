package unnamed;

public final class ConfigBuilder {
    public long timeoutMillis;
    public Object policy;
    public Object tag;

    public ConfigSnapshot build() {
        return new ConfigSnapshot(this);
    }
}
