/*
 * Base tag-only event; subclasses differ from it only by class, not by behaviour.
 */
package unnamed;

/**
 * An analytics event that carries only its tag; a MessageListener receives the tag and the event.
 */
public class ListenerEventTask implements ListenerEvent {
    public final int tag;

    /**
     * The marker byte is accepted but never stored.
     */
    public ListenerEventTask(int tag, byte marker) {
        this.tag = tag;
    }

    /**
     * Every listener must be a MessageListener; otherwise the cast throws, and the exception
     * escapes sendEvent's loop so later listeners get nothing.
     */
    @Override
    public void applyToTarget(Object target) {
        ((MessageListener) target).onMessage(this.tag, this);
    }
}
