/*
 * Continuation for SuspendingTask. On resumption it stores the result, sets the sign bit of
 * stateBits, and calls SuspendingTask.resume again with itself, so resume can read the stored
 * result and the other fields.
 */
package unnamed;

public final class ContinuationWrapper extends CoroutineStep {
    public Object result;
    public int stateBits;
    public ScopeHandle scope;
    public String tag;
    public long offset;
    public final SuspendingTask owner;

    public ContinuationWrapper(SuspendingTask owner, CoroutineStep completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.stateBits |= Integer.MIN_VALUE;
        return SuspendingTask.resume(this.owner, null, this);
    }
}
