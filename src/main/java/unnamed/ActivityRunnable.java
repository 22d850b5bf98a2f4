/*
 * Runnable whose run, whatever its tag, hands the held activity to the shared AdsRuntime
 * instance's initialize.
 */
package unnamed;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    public final int tag;
    public final Activity activity;

    public ActivityRunnable(int tag, Activity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    // tag 0 initialises the ad SDK for the activity
    @Override
    public void run() {
        AdsRuntime.getInstance().initialize(this.activity);
    }
}
