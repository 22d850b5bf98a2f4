/*
 * Logs under tags that carry the "TRuntime." prefix. debug formats its message only when that tag
 * is loggable at DEBUG, which avoids the String.format cost otherwise.
 */
package unnamed;

import android.util.Log;

public final class TransportLog {
    public static void error(String tag, String msg, Throwable e) {
        Log.e("TRuntime.".concat(tag), msg, e);
    }

    public static void debug(String tag, String fmt, Object arg) {
        String runtimeTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(runtimeTag, Log.DEBUG)) {
            Log.d(runtimeTag, String.format(fmt, arg));
        }
    }
}
