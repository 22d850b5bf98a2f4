/*
 * Stamps each analytics event with the elapsed-realtime clock and delivers it to every registered
 * listener through the event's own applyToTarget.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Applies each analytics event to every listener it holds.
 */
public final class AnalyticsDispatcher {
    /**
     * Copy-on-write, so listeners can be added or removed while sendEvent iterates, without a
     * ConcurrentModificationException.
     */
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public EventSource currentEventTime() {
        return new EventSource(SystemClock.elapsedRealtime());
    }

    /**
     * The time and event id play no part in delivery; only the event decides how each listener is
     * called.
     */
    public void sendEvent(EventSource eventTime, int eventId, ListenerEvent event) {
        for (Object listener : this.listeners) {
            event.applyToTarget(listener);
        }
    }

    public void onLoadFailed(int windowIndex, PeriodKey periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        EventSource eventTime = currentEventTime();
        // The event id 1003 is passed through unchanged; the TaskRunner carries the load details
        // to each listener.
        sendEvent(eventTime, 1003, new TaskRunner(eventTime, loadInfo, loadData, error, wasCanceled));
    }
}
