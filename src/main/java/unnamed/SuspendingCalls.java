package unnamed;

public final class SuspendingCalls {
    /**
     * Re-enters the suspend body with a resumed ResumableContinuation: the sign bit is cleared, a
     * failure in the result is rethrown, and otherwise the result is the body's value.
     */
    public static Object call(Object a, Object b, Object c, ContinuationLink continuation) {
        ResumableContinuation resumed = (ResumableContinuation) continuation;
        resumed.label &= Integer.MAX_VALUE;
        throwOnFailure(resumed.result);
        return resumed.result;
    }

    static void throwOnFailure(Object result) {
        Throwable failure = SuccessResult.failureOf(result);
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        } else if (failure instanceof Error) {
            throw (Error) failure;
        } else if (failure != null) {
            throw new IllegalStateException(failure);
        }
    }
}
