/*
 * Supplies the Android Context that a component works with.
 */
package unnamed;

import android.content.Context;

public interface ContextModule {
    Context getContext();
}
