package unnamed;

/**
 * Runs one step of a suspend body on resumption and hands its finished value to the completion.
 */
public abstract class ContinuationBase implements ContinuationLink {
    public final ContinuationLink completion;

    protected ContinuationBase(ContinuationLink completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object value = invokeSuspend(result);
        if (this.completion != null) {
            this.completion.resumeWith(value);
        }
    }
}
