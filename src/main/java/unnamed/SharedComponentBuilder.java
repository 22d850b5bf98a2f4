/*
 * Mutable builder whose fields match SharedComponent's. Context and version are fixed at
 * construction, handler and enabled are set afterwards, and entries starts as a fresh empty map
 * that callers fill.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class SharedComponentBuilder {
    public final Context context;
    public final HashMap entries = new HashMap();
    public final int version;
    public ComponentHandler handler;
    public boolean enabled;

    public SharedComponentBuilder(Context context, int version) {
        this.context = context;
        this.version = version;
    }
}
