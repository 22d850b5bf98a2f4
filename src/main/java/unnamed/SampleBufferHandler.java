/*
 * Every operation goes through this one handler, so the algorithm driving it never touches sample
 * arrays itself. Per their parameter names, offsets, counts and capacities are in frames, while
 * readInput and writeOutput move byte counts through a ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Sample-format back end of the speed-change engine.
 */
public interface SampleBufferHandler {
    int getBufferCount();

    Object getInputBuffer();

    Object getOutputBuffer();

    Object getPreviousBuffer();

    void readInput(int bytesToRead, ByteBuffer buffer);

    void writeOutput(int bytesToWrite, ByteBuffer buffer);

    void reset();

    void growInputBuffer(int maxInputFrames);

    void growPreviousBuffer(int maxPreviousFrames);

    void growOutputBuffer(int maxOutputFrames);

    boolean isReady();

    /**
     * Both pitch searches take a minimum and a maximum period and return an int.
     */
    int findPitchPeriodAverage(int minPeriod, int maxPeriod);

    int findPitchForInput(int inputOffsetFrames, int minPeriod, int maxPeriod);

    void savePeriod();

    void overlapAdd(int windowSize, int channelCount, int outputOffsetFrames, int rampDownOffsetFrames, int rampUpOffsetFrames);

    /**
     * The old and new sample rates are passed as longs.
     */
    void interpolateOutput(int previousOffsetFrames, long oldSampleRate, long newSampleRate);

    void averagePitch(int inputOffsetFrames, int divisor);

    void clearInput(int inputOffsetFrames, int frameCount);
}
