/*
 * Receives cues grouped with their timing as one TimedCues value.
 */
package unnamed;

public interface CueSink {
    void onCues(TimedCues cues);
}
