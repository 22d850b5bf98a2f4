/*
 * All fields are public mutable ints that start at zero and are changed directly by the code using
 * them.
 */
package unnamed;

/**
 * Frame counts and rate positions that the speed-change engine advances.
 */
public final class SpeedChangeState {
    public int bufferFrameCount;
    public int channelCount;
    public int inputFrameCount;
    public int pitchFrameCount;
    public int outputFrameCount;
    public int quality;
    public int newRatePosition;
    public int oldRatePosition;
}
