package unnamed;

public final class ComponentFlags {
    public ComponentFlags(int flags) {}
}
