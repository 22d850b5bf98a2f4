/*
 * Holds an elapsed-realtime stamp in milliseconds, as AnalyticsDispatcher.currentEventTime creates
 * it.
 */
package unnamed;

/**
 * The time at which an event is sent.
 */
public final class EventSource {
    public final long realtimeMs;

    public EventSource(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
