/*
 * Immutable two-dimensional float offset with horizontal and vertical parts.
 */
package unnamed;

public final class Offset {
    public final float offsetX;
    public final float offsetY;

    public Offset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
