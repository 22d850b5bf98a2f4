/*
 * Builds a DatabaseHelper from a name-and-callback configuration.
 */
package unnamed;

public interface DatabaseHelperFactory {
    DatabaseHelper createDatabase(DatabaseConfig config);
}
