/*
 * Mutable record of an event's x and y, source info and load value.
 */
package unnamed;

public final class EventRecord {
    public float x;
    public float y;
    public SourceInfo sourceInfo;
    public Object loadValue;
}
