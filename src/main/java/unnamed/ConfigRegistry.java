/*
 * Process-wide singleton that owns the one FlagReader holding flag values.
 */
package unnamed;

public final class ConfigRegistry {
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();
    public final FlagReader flagReader = new FlagReader();
}
