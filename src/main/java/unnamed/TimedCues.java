/*
 * Immutable cue list with a start time and a duration in microseconds; the list is stored as
 * given.
 */
package unnamed;

import java.util.List;

public final class TimedCues {
    public final long startTimeUs;
    public final List cues;
    public final long durationUs;

    public TimedCues(long startTimeUs, List cues, long durationUs) {
        this.startTimeUs = startTimeUs;
        this.cues = cues;
        this.durationUs = durationUs;
    }
}
