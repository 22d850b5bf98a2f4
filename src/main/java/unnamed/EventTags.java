package unnamed;

public final class EventTags {
    public static final String DEFAULT = "";
}
