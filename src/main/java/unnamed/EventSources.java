package unnamed;

public final class EventSources {
    public final Object eventHandler;

    public EventSources(Object eventHandler) {
        this.eventHandler = eventHandler;
    }
}
