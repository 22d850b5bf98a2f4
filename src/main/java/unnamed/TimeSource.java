package unnamed;

public interface TimeSource {
  long now();
  TimePosition getPosition(long timeUs);
  default boolean isIdle() {
    return false;
  }
  boolean isReady();
}
