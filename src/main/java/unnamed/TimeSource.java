/*
 * Time and position source; isAvailable reports false unless an implementer overrides it.
 */
package unnamed;

public interface TimeSource {
  long now();
  PositionPoints getPosition(long timeUs);
  default boolean isAvailable() {
    return false;
  }
  boolean isSeekable();
}
