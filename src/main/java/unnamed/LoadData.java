/*
 * Wraps one untyped value in an immutable holder.
 */
package unnamed;

public final class LoadData {
    public final Object value;

    public LoadData(Object value) {
        this.value = value;
    }
}
