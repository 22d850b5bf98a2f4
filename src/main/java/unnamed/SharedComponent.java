/*
 * Bundles a context, an entry map, a version, a handler and an enabled flag into fixed fields; the
 * static instance field holds the process-wide reference.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * The component shared by the whole process; ServiceFactory builds it once.
 */
public final class SharedComponent {
    /**
     * A plain static field, so readers see null until something assigns it.
     */
    public static SharedComponent instance;
    public final Context context;
    public final HashMap entries;
    public final int version;
    public final ComponentHandler handler;
    public final boolean enabled;

    public SharedComponent(Context context, HashMap entries, int version, ComponentHandler handler, boolean enabled) {
        this.context = context;
        // The map is stored as given rather than copied, so later changes to it show through.
        this.entries = entries;
        this.version = version;
        this.handler = handler;
        this.enabled = enabled;
    }
}
