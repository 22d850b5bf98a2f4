/*
 * Exposes the TrackGroup that a choice belongs to.
 */
package unnamed;

public interface TrackChoice {
    TrackGroup getGroup();
}
