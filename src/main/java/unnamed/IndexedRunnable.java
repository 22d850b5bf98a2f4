/*
 * Runnable holding a kind and a target whose run does nothing, so it can serve as a no-op
 * listener.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind 2 marks the end of a fetch; nothing is left to do
    @Override
    public void run() {}
}
