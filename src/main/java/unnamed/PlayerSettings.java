/*
 * Empty final class delivered by PlayerEventListener.onSettingsChanged.
 */
package unnamed;

public final class PlayerSettings {}
