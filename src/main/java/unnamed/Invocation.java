/*
 * RendererProvider that forwards createRenderers, with every argument, to the provider held as
 * payload.
 */
package unnamed;

import android.os.Handler;

public final class Invocation implements RendererProvider {
    public final Object payload;
    public final int tag;

    public Invocation(Object payload, int tag) {
        this.payload = payload;
        this.tag = tag;
    }

    // tag 10 asks the RendererProvider in payload for its renderers
    @Override
    public MediaRenderer[] createRenderers(Handler handler, PlayerListener listener1, PlayerListener listener2, PlayerListener listener3, PlayerListener listener4) {
        // The payload must be a RendererProvider or the cast throws ClassCastException; the tag is
        // never checked.
        return ((RendererProvider) this.payload).createRenderers(handler, listener1, listener2, listener3, listener4);
    }
}
