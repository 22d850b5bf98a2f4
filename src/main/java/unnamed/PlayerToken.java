/*
 * Methodless interface passed to LoadPolicy's per-player lifecycle callbacks.
 */
package unnamed;

public interface PlayerToken {}
