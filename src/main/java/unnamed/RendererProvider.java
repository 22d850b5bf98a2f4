/*
 * Builds the renderer array on a given Handler, passing it four player listeners.
 */
package unnamed;

import android.os.Handler;

public interface RendererProvider {
    MediaRenderer[] createRenderers(Handler handler, PlayerListener listener1, PlayerListener listener2, PlayerListener listener3, PlayerListener listener4);
}
