package unnamed;

public final class ComponentOptions {}
