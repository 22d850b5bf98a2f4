package unnamed;

public interface PositionConverter {
    long clampPosition(long l);
}
