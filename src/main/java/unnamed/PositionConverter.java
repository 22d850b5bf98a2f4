/*
 * Single-method interface mapping one long position to another long position.
 */
package unnamed;

public interface PositionConverter {
    long clampPosition(long positionUs);
}
