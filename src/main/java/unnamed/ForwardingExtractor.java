/*
 * Base TimeSource that forwards every call to a wrapped delegate. Subclasses may override now and
 * getPosition, but isSeekable and isAvailable are final and always forward.
 */
package unnamed;

public abstract class ForwardingExtractor implements TimeSource {
    public final TimeSource delegate;

    public ForwardingExtractor(TimeSource delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public long now() {
        return this.delegate.now();
    }

    @Override
    public PositionPoints getPosition(long offset) {
        return this.delegate.getPosition(offset);
    }

    @Override
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }

    @Override
    public final boolean isAvailable() {
        return this.delegate.isAvailable();
    }
}
