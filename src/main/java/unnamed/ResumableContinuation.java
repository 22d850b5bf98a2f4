/*
 * Resumes a suspended call by storing the incoming result and calling SuspendingCalls.call again
 * with this continuation.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Throwable exception;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, so the stored state survives the
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return SuspendingCalls.call(null, null, null, this);
    }

    public ResumableContinuation(ContinuationLink completion) {
        super(completion);
    }
}
