/*
 * Tag-only event; the constructor passes a zero marker that the base ignores.
 */
package unnamed;

public final class ListenerEventAction extends ListenerEventTask {
    public ListenerEventAction(int tag) {
        super(tag, (byte) 0);
    }
}
