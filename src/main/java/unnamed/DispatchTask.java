/*
 * Runnable that sends one analytics event through the owner's player analytics dispatcher, stamped
 * with the dispatcher's current event time. The event id and listener object are chosen by a task
 * code fixed at construction. Three constructors set codes 0, 2 and 3 by their overload, and the
 * fourth takes the code directly. Only the target and the code are kept.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final int task;
    public final RendererEventRelay owner;

    /**
     * Code 0, sent as event 1008.
     */
    public DispatchTask(RendererEventRelay target, String context, long offset, long length) {
        super();
        this.task = 0;
        this.owner = target;
    }

    /**
     * Code 2, sent as event 1010.
     */
    public DispatchTask(RendererEventRelay target, long millis) {
        super();
        this.task = 2;
        this.owner = target;
    }

    /**
     * Code 3, sent as event 1011.
     */
    public DispatchTask(RendererEventRelay target, int size, long durationMs, long elapsedMs) {
        super();
        this.task = 3;
        this.owner = target;
    }

    /**
     * Explicit code. 1, 4, 5, 6 and 7 map to events 1032, 1012, 1014, 1029 and 1031, and any value
     * outside 0 to 7 falls to the default case.
     */
    public DispatchTask(RendererEventRelay target, Object payload, int task) {
        super();
        this.task = task;
        this.owner = target;
    }

    // each task posts one analytics event with its event id
    @Override
    public final void run() {
        final int task = this.task;
        final RendererEventRelay owner = this.owner;
        // The dispatcher is looked up again on each run, so it follows the owner's current player.
        // Example: code 5 sends event 1014 with ListenerEventAction(10).
        switch (task) {
            case 0: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1008, new ListenerEventTask(20, (byte) 0));
                break;
            }
            case 1: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1032, new ListenerEventAction(11));
                break;
            }
            case 2: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1010, new ListenerEventRelay(21));
                break;
            }
            case 3: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1011, new ListenerEventTask(21, (byte) 0));
                break;
            }
            case 4: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1012, new ListenerEventAction(22));
                break;
            }
            case 5: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1014, new ListenerEventAction(10));
                break;
            }
            case 6: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1029, new ListenerEventRelay(10));
                break;
            }
            case 7: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1031, new ListenerEventTask(10, (byte) 0));
                break;
            }
            // Any code outside 0 to 7, such as 8 or -1, sends event 1007.
            default: {
                AnalyticsDispatcher dispatcher = owner.listener.player.analytics;
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1007, new ListenerEventRelay(18));
                break;
            }
        }
    }
}
