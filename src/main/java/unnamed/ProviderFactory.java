/*
 * Factory whose get builds one of four values, chosen by kind, from a context module and a value
 * source. Kind 0 looks up PackageInfo for the supplied ApplicationInfo's package name. Kind 1
 * builds a PackageScopedStore for a supplied package name. Kind 2 wraps a supplied ConfigStore in
 * a KeyedInstance. Any other kind builds a ContextService from the context, supplied settings and
 * the default shared resource. The two-argument constructor fixes kind 2.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ProviderFactory implements ValueFactory {
    public final ContextModule contextProvider;
    public final ValueSource supplier;
    public final int kind;

    public ProviderFactory(ContextModule context, ValueSource supplier) {
        super();
        this.kind = 2;
        this.supplier = supplier;
        this.contextProvider = context;
    }

    public ProviderFactory(ContextModule context, ValueSource supplier, int kind) {
        super();
        this.kind = kind;
        this.contextProvider = context;
        this.supplier = supplier;
    }

    /**
     * Used by kind 2; the supplier's value must be a ConfigStore or the cast throws
     * ClassCastException.
     */
    public KeyedInstance createInstance() {
        final ConfigStore store = (ConfigStore) this.supplier.get();
        this.contextProvider.getContext();
        return new KeyedInstance(8, store);
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        final ValueSource supplier = this.supplier;
        final ContextModule contextProvider = this.contextProvider;
        switch (kind) {
            case 0: {
                final Context context = contextProvider.getContext();
                final ApplicationInfo applicationInfo = (ApplicationInfo) supplier.get();
                PackageInfo item = null;
                try {
                    // Passes 0 as the flags argument.
                    item = PackageAccess.of(context).getPackageInfo(0, applicationInfo.packageName);
                }
                catch (PackageManager.NameNotFoundException ex) {
                    // package not found: no info is returned
                }
                return item;
            }
            case 1: {
                final Context context = contextProvider.getContext();
                final String packageName = (String) supplier.get();
                return new PackageScopedStore(context, packageName);
            }
            case 2:
                return createInstance();
            // Reached for any kind other than 0, 1 or 2, such as 3.
            default: {
                final Context context = contextProvider.getContext();
                final SettingsStore settings = (SettingsStore) supplier.get();
                final SharedResource resource = SharedResources.DEFAULT;
                Guards.requirePresent(resource);
                return new ContextService(context, settings, resource);
            }
        }
    }
}
