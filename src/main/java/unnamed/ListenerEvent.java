/*
 * An event that knows how to deliver itself to a listener object.
 */
package unnamed;

public interface ListenerEvent {
    void applyToTarget(Object target);
}
