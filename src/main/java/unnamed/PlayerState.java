/*
 * Empty final class carried by Player.currentState and onStateChanged.
 */
package unnamed;

public final class PlayerState {}
