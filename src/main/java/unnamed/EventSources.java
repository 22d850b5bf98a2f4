/*
 * Gives access to the analytics dispatcher that events are sent through.
 */
package unnamed;

public final class EventSources {
    public final AnalyticsDispatcher eventHandler;

    public EventSources(AnalyticsDispatcher eventHandler) {
        this.eventHandler = eventHandler;
    }
}
