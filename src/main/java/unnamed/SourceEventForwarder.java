/*
 * Immutable holder of one EventSources instance, set at construction.
 */
package unnamed;

public final class SourceEventForwarder {
    public final EventSources sources;

    public SourceEventForwarder(EventSources sources) {
        this.sources = sources;
    }
}
