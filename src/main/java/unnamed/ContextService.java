/*
 * Immutable holder grouping a Context with the settings store and shared resource it is
 * constructed with.
 */
package unnamed;

import android.content.Context;

public final class ContextService {
    public final Context context;
    public final SettingsStore settings;
    public final SharedResource resource;

    public ContextService(Context context, SettingsStore settings, SharedResource resource) {
        this.context = context;
        this.settings = settings;
        this.resource = resource;
    }
}
