/*
 * Immutable pairing of a start time in microseconds with a sample's bytes.
 */
package unnamed;

public final class TimedSample {
    public final long startTimeUs;
    public final byte[] data;

    public TimedSample(long startTimeUs, byte[] data) {
        this.startTimeUs = startTimeUs;
        this.data = data;
    }
}
