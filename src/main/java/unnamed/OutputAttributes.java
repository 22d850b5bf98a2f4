/*
 * Empty final class passed as the argument of PlayerEventListener.onOutputAttributes.
 */
package unnamed;

public final class OutputAttributes {}
