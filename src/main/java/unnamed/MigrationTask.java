/*
 * Holds a raw migration list and an int kind, both fixed at construction.
 */
package unnamed;

import java.util.List;

public final class MigrationTask {
    public final List migrations;
    public final int kind;

    public MigrationTask(List migrations, Object unused, int kind) {
        this.migrations = migrations;
        this.kind = kind;
    }
}
