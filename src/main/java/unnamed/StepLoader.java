/*
 * Callable that returns the value of one of four sources, chosen by step. Steps 2 to 5 map to
 * first through fourth, and any other step calls Checks.fail and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StepLoader implements Callable {
    public final StepSources source;
    public final int step;

    public StepLoader(StepSources source, int step) {
        super();
        this.source = source;
        this.step = step;
    }

    @Override
    public final Object call() {
        final int step = this.step;
        // Step is shifted down by one, so step 2 becomes case 1 and reads first, while step 1
        // becomes case 0 and matches nothing.
        switch (step - 1) {
            case 4: {
                return (StepResult) this.source.fourth.get();
            }
            case 3: {
                return (StepResult) this.source.third.get();
            }
            case 2: {
                return (StepResult) this.source.second.get();
            }
            case 1: {
                return (StepResult) this.source.first.get();
            }
        }
        Checks.fail();
        return null;
    }
}
