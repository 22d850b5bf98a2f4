/*
 * Thin wrapper over a PackageManager whose getPackageInfo takes the flags first and the package
 * name second.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageAccess {
    public final PackageManager packageManager;

    public PackageAccess(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Keeps the context's PackageManager; the context itself is not retained.
     */
    public static PackageAccess of(Context context) {
        return new PackageAccess(context.getPackageManager());
    }

    /**
     * Throws NameNotFoundException when no package has that name, as PackageManager does.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.packageManager.getPackageInfo(packageName, flags);
    }
}
