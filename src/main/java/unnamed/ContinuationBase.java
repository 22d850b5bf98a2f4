/*
 * One step in a chain of continuations: resuming runs invokeSuspend, then passes its value or
 * failure on to the completion link.
 */
package unnamed;

/**
 * Runs one step of a suspend body on resumption and hands its finished value to the completion; a
 * failure the step throws reaches the completion as a FailureValue, or the caller if there is none.
 */
public abstract class ContinuationBase implements ContinuationLink {
    public final ContinuationLink completion;

    protected ContinuationBase(ContinuationLink completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object value;
        try {
            value = invokeSuspend(result);
        } catch (Throwable failure) {
            if (this.completion == null) {
                throw failure;
            }
            // Wrapping turns the failure into a plain value, so the completion receives it through
            // the same resumeWith call as a success.
            value = new FailureValue(failure);
        }
        // A null completion ends the chain, so a successful value is then dropped.
        if (this.completion != null) {
            this.completion.resumeWith(value);
        }
    }
}
