/*
 * Lazily builds one PreferenceStore for each holder, using double-checked locking on lock. The
 * store is built from the application context, the migrations produced from that context, a file
 * storage tied to this holder, the configured scope, and the corruption handler or a default one.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class StoreHolder {
    public final ReplacingFailureHandler corruptionHandler;
    public final String fileName;
    public final ContextFunction produceMigrations;
    public final TaskScope scope;
    public final Object lock = new Object();
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed store.
     */
    public volatile PreferenceStore instance;

    public StoreHolder(String fileName, ReplacingFailureHandler corruptionHandler, ContextFunction produceMigrations, TaskScope scope) {
        super();
        this.fileName = fileName;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }

    public final PreferenceStore getInstance(final Context context, final PropertyHandle property) {
        final PreferenceStore instance = this.instance;
        if (instance == null) {
            PreferenceStore created;
            synchronized (this.lock) {
                // Checked again under the lock so that concurrent first callers build only one
                // store; later callers take the fast path.
                if (this.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    FailureHandler handler = this.corruptionHandler;
                    ContextFunction produce = this.produceMigrations;
                    // Migrations are produced once, inside the lock, from the application context
                    // rather than from the context passed in.
                    List migrations = (List) produce.apply(applicationContext);
                    TaskScope scope = this.scope;
                    StoreFileProducer fileProducer = new StoreFileProducer(0, applicationContext, this);
                    FileStorage storage = new FileStorage(PreferencesSerializer.INSTANCE, new FileProducerAdapter(1, fileProducer));
                    // A null corruption handler is replaced by DefaultFailureHandler(2).
                    FailureHandler resolvedHandler = handler == null ? new DefaultFailureHandler(2) : handler;
                    List initTasks = ListFactory.singleton(new MigrationTask(migrations, null, 6));
                    StoreImpl store = new StoreImpl(storage, initTasks, resolvedHandler, scope);
                    PreferenceStore inner = new PreferenceStore(store);
                    this.instance = new PreferenceStore(inner);
                }
                created = this.instance;
            }
            return created;
        }
        return instance;
    }
}
