/*
 * Runs only the wrapped callback; the kind and future it holds take no part in run.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ListenableResultFuture future;
    public final Runnable callback;

    public CallbackRunnable(int kind, ListenableResultFuture future, Runnable callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.run();
    }
}
