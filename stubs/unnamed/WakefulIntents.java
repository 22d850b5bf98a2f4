// Stand-in for the push-messaging backend's wakeful intents: a held wake lock is an intent extra.
package unnamed;

import android.content.Intent;

public final class WakefulIntents {
    public static final String EXTRA_WAKE_LOCK_ID = "wakeLockId";

    /**
     * Releases the wake lock held for this intent; nothing happens when none is held.
     */
    public static void complete(Intent intent) {
        intent.removeExtra(EXTRA_WAKE_LOCK_ID);
    }
}
