/*
 * Immutable holder of an int track type.
 */
package unnamed;

public final class TrackGroup {
    public final int trackType;

    public TrackGroup(int trackType) {
        this.trackType = trackType;
    }
}
