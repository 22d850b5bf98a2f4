/*
 * Immutable holder of one PlayerListener, set at construction.
 */
package unnamed;

public final class RendererEventRelay {
    public final PlayerListener listener;

    public RendererEventRelay(PlayerListener listener) {
        this.listener = listener;
    }
}
