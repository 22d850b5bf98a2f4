/*
 * Immutable pair of a database name and the callback that creates its schema.
 */
package unnamed;

public final class DatabaseConfig {
    public final String name;
    public final DatabaseCallback callback;

    public DatabaseConfig(String name, DatabaseCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
