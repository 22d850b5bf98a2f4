/*
 * Both timestamps come from SystemClock.elapsedRealtime, so differences between them are
 * unaffected by wall-clock changes.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times one operation: its start, and when the stage attached to it finished.
 */
public final class OperationTrace {
    public final int code;
    public final long startMillis;
    /**
     * Volatile because TraceHelper writes it from a future's completion callback, which may run on
     * another thread; -1 means the stage has not ended yet.
     */
    public volatile long stageEndMillis = -1;

    public OperationTrace(int code, long startMillis) {
        this.code = code;
        this.startMillis = startMillis;
    }

    public static OperationTrace create(Context context, int code) {
        return new OperationTrace(code, SystemClock.elapsedRealtime());
    }
}
