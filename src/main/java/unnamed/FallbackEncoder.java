/*
 * Last-resort hook for values that no registered JSON encoder handles.
 */
package unnamed;

public interface FallbackEncoder {
    /**
     * Gives the JSON form of a value that no registered encoder takes, or throws EncodeException.
     */
    Object encode(Object value) throws EncodeException;
}
