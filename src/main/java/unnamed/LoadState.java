/*
 * Immutable snapshot that LoadPolicy's decisions read: the buffered duration in microseconds and
 * whether playback is rebuffering.
 */
package unnamed;

public final class LoadState {
    public final long bufferedDurationUs;
    public final boolean rebuffering;

    public LoadState(long bufferedDurationUs, boolean rebuffering) {
        this.bufferedDurationUs = bufferedDurationUs;
        this.rebuffering = rebuffering;
    }
}
