/*
 * Abstract base holding a string id that subclasses supply.
 */
package unnamed;

public abstract class TaggedFrame {
    public final String id;

    protected TaggedFrame(String id) {
        this.id = id;
    }
}
