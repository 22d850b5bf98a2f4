/*
 * Tag-only event that behaves like ListenerEventAction and differs only by type.
 */
package unnamed;

public final class ListenerEventRelay extends ListenerEventTask {
    public ListenerEventRelay(int tag) {
        super(tag, (byte) 0);
    }
}
