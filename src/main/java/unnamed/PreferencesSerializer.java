/*
 * Stateless class; INSTANCE is one shared instance created when the class loads.
 */
package unnamed;

public final class PreferencesSerializer {
    public static final PreferencesSerializer INSTANCE = new PreferencesSerializer();
}
