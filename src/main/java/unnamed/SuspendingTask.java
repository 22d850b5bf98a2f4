/*
 * Follows the same resume path as SuspendingCalls.call, but for a ContinuationWrapper, and reuses
 * SuspendingCalls.throwOnFailure for the failure check.
 */
package unnamed;

public final class SuspendingTask {
    /**
     * Re-enters the suspend body with a resumed ContinuationWrapper: the sign bit is cleared, a
     * failure in the result is rethrown, and otherwise the result is the body's value.
     */
    public static Object resume(SuspendingTask task, Object arg, CoroutineStep continuation) {
        ContinuationWrapper wrapper = (ContinuationWrapper) continuation;
        wrapper.stateBits &= Integer.MAX_VALUE;
        SuspendingCalls.throwOnFailure(wrapper.result);
        return wrapper.result;
    }
}
