/*
 * Abstract base that keeps an untyped output object for its subclasses.
 */
package unnamed;

public abstract class TagReader {
    public final Object output;

    protected TagReader(Object output) {
        this.output = output;
    }
}
