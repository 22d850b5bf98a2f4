/*
 * Resumes a suspended call from its continuation. Both call and SuspendingTask.resume go through
 * throwOnFailure, which turns a failure stored in the result back into a thrown exception.
 */
package unnamed;

public final class SuspendingCalls {
    /**
     * Re-enters the suspend body with a resumed ResumableContinuation: the sign bit is cleared, a
     * failure in the result is rethrown, and otherwise the result is the body's value.
     */
    public static Object call(Object a, Object b, Object c, ContinuationLink continuation) {
        ResumableContinuation resumed = (ResumableContinuation) continuation;
        // Masking with Integer.MAX_VALUE clears only the top bit: a label of 0x80000003 becomes 3,
        // and the lower bits are kept.
        resumed.label &= Integer.MAX_VALUE;
        throwOnFailure(resumed.result);
        return resumed.result;
    }

    static void throwOnFailure(Object result) {
        Throwable failure = SuccessResult.failureOf(result);
        if (failure != null) {
            // Binding T to RuntimeException lets a checked failure escape without a throws clause.
            SuspendingCalls.<RuntimeException>rethrow(failure);
        }
    }

    /**
     * Throws the failure itself, checked or not, as the suspend body would.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable failure) throws T {
        throw (T) failure;
    }
}
