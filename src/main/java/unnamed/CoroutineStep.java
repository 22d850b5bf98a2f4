/*
 * Abstract step whose completion must itself be a CoroutineStep, narrowing ContinuationBase.
 */
package unnamed;

public abstract class CoroutineStep extends ContinuationBase {
    protected CoroutineStep(CoroutineStep completion) {
        super(completion);
    }
}
