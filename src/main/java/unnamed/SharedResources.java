/*
 * Holds DEFAULT, a single SharedResource created when this class loads.
 */
package unnamed;

public final class SharedResources {
    public static final SharedResource DEFAULT = new SharedResource();
}
