/*
 * Bundles a file storage, a raw list of init tasks, a corruption FailureHandler and a task scope.
 * The list is kept as given, not copied.
 */
package unnamed;

import java.util.List;

public final class StoreImpl {
    public final FileStorage storage;
    public final List initTasks;
    public final FailureHandler corruptionHandler;
    public final TaskScope scope;

    public StoreImpl(FileStorage storage, List initTasks, FailureHandler corruptionHandler, TaskScope scope) {
        this.storage = storage;
        this.initTasks = initTasks;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
    }
}
