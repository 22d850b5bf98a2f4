/*
 * Both BooleanFlag objects are shared with whoever created the callback, so the rewarded flag can
 * be set before the ad closes.
 */
package unnamed;

/**
 * Answers a show call once, when the ad closes: true if the reward was earned, false otherwise.
 */
public final class ShowCallback {
    public final BooleanFlag rewarded;
    public final BooleanFlag answered;
    public final CallResult result;

    public ShowCallback(BooleanFlag rewarded, BooleanFlag answered, CallResult result) {
        this.rewarded = rewarded;
        this.answered = answered;
        this.result = result;
    }

    public void onAdDismissed() {
        // answered blocks a second answer: only the first dismissal reaches the result, and later
        // calls do nothing.
        if (!this.answered.value) {
            this.answered.value = true;
            this.result.success(this.rewarded.value);
        }
    }
}
