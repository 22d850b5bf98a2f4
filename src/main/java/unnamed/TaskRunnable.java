/*
 * Runnable that carries an int tag and an untyped payload. run casts the payload to
 * HttpURLConnection, so any other payload type throws ClassCastException.
 */
package unnamed;

import java.net.HttpURLConnection;

public final class TaskRunnable implements Runnable {
    public final int tag;
    public final Object payload;

    public TaskRunnable(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    // tag 24 disconnects the connection in payload
    @Override
    public void run() {
        ((HttpURLConnection) this.payload).disconnect();
    }
}
