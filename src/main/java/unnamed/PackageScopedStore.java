/*
 * Immutable pairing of an Android Context with a package name, both fixed at construction.
 */
package unnamed;

import android.content.Context;

public final class PackageScopedStore {
    public final Context context;
    public final String packageName;

    public PackageScopedStore(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
