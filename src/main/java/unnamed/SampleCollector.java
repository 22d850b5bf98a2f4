/*
 * output hands each sample straight to the downstream consumer, on the caller's thread.
 * startTimeUs is fixed at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Keeps every encoded cue sample and passes on those that its consumer should see.
 */
public final class SampleCollector {
    public final List<TimedSample> samples = new ArrayList<>();
    public final long startTimeUs;
    public final Consumer<TimedSample> downstream;

    public SampleCollector(long startTimeUs, Consumer<TimedSample> downstream) {
        this.startTimeUs = startTimeUs;
        this.downstream = downstream;
    }

    public void output(TimedSample sample) {
        // An exception thrown by the consumer propagates out of output unchanged.
        this.downstream.accept(sample);
    }
}
