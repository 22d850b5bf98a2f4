/*
 * Changes playback speed on interleaved 16-bit samples held in short arrays sized from a
 * SpeedChangeState, where a buffer of N frames has N × channelCount elements. Samples are copied
 * in from a ByteBuffer, searched for a pitch period, and then built into output by cross-fading
 * input or by interpolating from the previous buffer before being written back out. All offsets
 * passed in are frame counts, multiplied by channelCount to index samples. findPitchPeriod stores
 * periodEstimate and peakEstimate, savePeriod copies periodEstimate into lastPeriod, isReady reads
 * all three, and reset clears them.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class AudioSpeedProcessor implements SampleBufferHandler {
  public final SpeedChangeState config;

  public int lastPeriod;
  public int peakEstimate;
  public int periodEstimate;
  /**
   * Holds one value per frame rather than per sample, because averagePitch folds every channel
   * into a single average.
   */
  public final short[] averageBuffer;
  public short[] inputBuffer;
  public short[] outputBuffer;
  public short[] previousBuffer;

  public AudioSpeedProcessor(SpeedChangeState config) {
    this.config = config;
    int bufferFrames = config.bufferFrameCount;
    averageBuffer = new short[bufferFrames];
    int bufferSize = bufferFrames * config.channelCount;
    inputBuffer = new short[bufferSize];
    outputBuffer = new short[bufferSize];
    previousBuffer = new short[bufferSize];
  }

  @Override
  public int getBufferCount() {
    return 2;
  }

  @Override
  public Object getInputBuffer() {
    return inputBuffer;
  }

  @Override
  public Object getOutputBuffer() {
    return outputBuffer;
  }

  @Override
  public Object getPreviousBuffer() {
    return previousBuffer;
  }

  @Override
  public void readInput(int bytesToRead, ByteBuffer buffer) {
    // Appends bytesToRead / 2 shorts after the frames already buffered. The short view starts at
    // the buffer's position and uses its byte order, but reading through the view does not move
    // the buffer, so the next line advances it by hand.
    buffer.asShortBuffer().get(inputBuffer, config.inputFrameCount * config.channelCount, bytesToRead / 2);
    ((Buffer) buffer).position(buffer.position() + bytesToRead);
  }

  @Override
  public void writeOutput(int bytesToWrite, ByteBuffer buffer) {
    // Here the count is multiplied by channelCount and copied from the start of outputBuffer, so
    // it acts as a frame count. Example: a count of 10 with 2 channels writes 20 shorts and
    // advances the buffer by 40 bytes.
    buffer.asShortBuffer().put(outputBuffer, 0, config.channelCount * bytesToWrite);
    ((Buffer) buffer).position(buffer.position() + bytesToWrite * config.channelCount * 2);
  }

  @Override
  public void reset() {
    lastPeriod = 0;
    periodEstimate = 0;
    peakEstimate = 0;
  }

  @Override
  public void growInputBuffer(int maxInputFrames) {
    // Each grow method keeps room for the frames already counted in config plus the requested
    // maximum (see resize).
    inputBuffer = resize(inputBuffer, config.inputFrameCount, maxInputFrames);
  }

  @Override
  public void growPreviousBuffer(int maxPreviousFrames) {
    previousBuffer = resize(previousBuffer, config.pitchFrameCount, maxPreviousFrames);
  }

  @Override
  public void growOutputBuffer(int maxOutputFrames) {
    outputBuffer = resize(outputBuffer, config.outputFrameCount, maxOutputFrames);
  }

  @Override
  public boolean isReady() {
    // Ready only after a pitch search has produced a nonzero estimate and quality is nonzero. The
    // peak must be at most three times the estimate, and twice the estimate must exceed three
    // times the saved period. Example: estimate 10 and lastPeriod 6 give 20 > 18, which passes.
    return periodEstimate != 0 && config.quality != 0 && peakEstimate <= periodEstimate * 3
        && periodEstimate + periodEstimate > lastPeriod * 3;
  }

  @Override
  public int findPitchPeriodAverage(int minPeriod, int maxPeriod) {
    return findPitchPeriod(averageBuffer, 0, minPeriod, maxPeriod);
  }

  @Override
  public int findPitchForInput(int inputOffsetFrames, int minPeriod, int maxPeriod) {
    return findPitchPeriod(inputBuffer, inputOffsetFrames, minPeriod, maxPeriod);
  }

  @Override
  public void savePeriod() {
    lastPeriod = periodEstimate;
  }

  @Override
  public void overlapAdd(int windowSize, int channelCount, int outputOffsetFrames, int rampDownOffsetFrames,
      int rampUpOffsetFrames) {
    short[] out = outputBuffer;
    short[] in = inputBuffer;
    for (int i = 0; i < channelCount; i++) {
      // t walks the fading-out span and p the fading-in span, each moving one frame per step
      // within channel i.
      int t = (rampDownOffsetFrames * channelCount) + i;
      int p = (rampUpOffsetFrames * channelCount) + i;
      int o = (outputOffsetFrames * channelCount) + i;
      for (int j = 0; j < windowSize; j++) {
        // The fading-out weight drops from windowSize to 1 while the fading-in weight rises from 0
        // to windowSize - 1. Example: with windowSize 4 and j = 1 the result is (3·a + 1·b) / 4,
        // truncated by integer division.
        out[o] = (short)((in[t] * (windowSize - j) + in[p] * j) / windowSize);
        o += channelCount;
        t += channelCount;
        p += channelCount;
      }
    }
  }

  @Override
  public void interpolateOutput(int previousOffsetFrames, long oldSampleRate, long newSampleRate) {
    short[] result = outputBuffer;
    int outOffset = config.outputFrameCount;
    for (int i = 0; i < config.channelCount; i++) {
      int inOffset = previousOffsetFrames * config.channelCount + i;
      short left = previousBuffer[inOffset];
      short right = previousBuffer[inOffset + config.channelCount];
      // Both positions are put on a common scale by cross-multiplying with the other rate, so
      // width is always newSampleRate. Example: old rate 2, new rate 3, newRatePosition 2 and
      // oldRatePosition 1 give position 4, rightPosition 6, width 3 and rightDistance 2, so the
      // result is (right + 2·left) / 3.
      long position = config.newRatePosition * oldSampleRate;
      long rightPosition = (config.oldRatePosition + 1) * newSampleRate;
      long width = rightPosition - config.oldRatePosition * newSampleRate;
      long rightDistance = rightPosition - position;
      // Writes exactly one output frame at outputFrameCount; moving outputFrameCount on is left to
      // the caller.
      result[(outOffset * config.channelCount) + i] =
          (short)(int)(((width - rightDistance) * right + rightDistance * left) / width);
    }
  }

  @Override
  public void averagePitch(int inputOffsetFrames, int divisor) {
    // Downsamples by divisor, producing bufferFrameCount / divisor averages. Each average covers
    // divisor consecutive frames across every channel. Example: divisor 2 with 2 channels averages
    // 4 shorts per entry.
    for (int i = 0; i < config.bufferFrameCount / divisor; i++) {
      int sum = 0;
      for (int j = 0; j < config.channelCount * divisor; j++) {
        sum += inputBuffer[(i * divisor * config.channelCount) + (inputOffsetFrames * config.channelCount) + j];
      }
      sum /= divisor * config.channelCount;
      averageBuffer[i] = (short)sum;
    }
  }

  @Override
  public void clearInput(int inputOffsetFrames, int frameCount) {
    for (int i = 0; i < frameCount * config.channelCount; i++) {
      inputBuffer[inputOffsetFrames * config.channelCount + i] = 0;
    }
  }

  public short[] resize(short[] src, int windowSize, int maxInputFrames) {
    // Capacity is measured in frames. When windowSize + maxInputFrames already fits, the same
    // array comes back. Otherwise the array grows to 1.5 × its current frames plus maxInputFrames,
    // keeping its contents. Example: 100 frames needing 80 + 40 grow to 190 frames.
    int size = src.length / config.channelCount;
    if (windowSize + maxInputFrames <= size) {
      return src;
    }
    return Arrays.copyOf(src, ((size * 3) / 2 + maxInputFrames) * config.channelCount);
  }

  public int findPitchPeriod(short[] data, int inputOffsetFrames, int minPeriod, int maxPeriod) {
    int minDiff = 1;
    int maxDiff = 0;
    int bestPeriod = 0;
    int worstPeriod = 255;
    // Tries every candidate period i and sums the absolute differences between i consecutive
    // elements and the i elements that follow them.
    for (int i = minPeriod; i <= maxPeriod; i++) {
      int diff = 0;
      for (int j = 0; j < i; j++) {
        int t = data[inputOffsetFrames * config.channelCount + j];
        int p = data[inputOffsetFrames * config.channelCount + i + j];
        diff += Math.abs(t - p);
      }
      // Compares diff / i with minDiff / bestPeriod by cross-multiplying in long, which avoids
      // division and int overflow. The starting values (1 and 0) make the first candidate win
      // whenever minPeriod ≥ 1.
      if ((long) diff * bestPeriod < (long) minDiff * i) {
        minDiff = diff;
        bestPeriod = i;
      }
      // Tracks the candidate with the highest per-element difference. Starting at maxDiff 0 means
      // that if every diff is 0, worstPeriod stays 255 and peakEstimate becomes 0.
      if ((long) diff * worstPeriod > (long) maxDiff * i) {
        maxDiff = diff;
        worstPeriod = i;
      }
    }
    // minPeriod must not exceed maxPeriod. With an empty range bestPeriod stays 0 and this
    // division throws ArithmeticException.
    periodEstimate = minDiff / bestPeriod;
    peakEstimate = maxDiff / worstPeriod;
    return bestPeriod;
  }
}
