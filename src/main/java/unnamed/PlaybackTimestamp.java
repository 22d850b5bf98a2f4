/*
 * Playback time range with fixed start, duration and end, plus mutable time, mode, position and
 * ended flag, and a SampleBuffer constructed with 1. UNSET sets all four times to
 * -9223372036854775807, which is Long.MIN_VALUE + 1, and passes 0 as the fifth argument.
 */
package unnamed;

public final class PlaybackTimestamp {
  public static final PlaybackTimestamp UNSET =
      new PlaybackTimestamp(
          /* startTimeUs= */ -9223372036854775807L,
          /* durationUs= */ -9223372036854775807L,
          /* endTimeUs= */ -9223372036854775807L,
          /* timeUs= */ -9223372036854775807L,
          /* estimatedPositionOffsetUs= */ 0);

  public final SampleBuffer buffer;
  public final long startTimeUs;
  public final long durationUs;
  public final long endTimeUs;
  public long timeUs;
  public int mode;
  public long position;
  public boolean ended;

  public PlaybackTimestamp(
      long startTimeUs, long durationUs, long endTimeUs, long timeUs, int estimatedPositionOffsetUs) {
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
    this.endTimeUs = endTimeUs;
    this.timeUs = timeUs;
    // The fifth argument, labelled estimatedPositionOffsetUs, is stored in mode.
    this.mode = estimatedPositionOffsetUs;
    buffer = new SampleBuffer(1);
    // position always starts at the same sentinel that UNSET uses, whatever timeUs was passed in.
    position = -9223372036854775807L;
  }

  public final void setMode(int mode) {
    this.mode = mode;
  }

  public final void markEnded() {
    ended = true;
  }

  public final void setPosition(long position) {
    this.position = position;
  }
}
