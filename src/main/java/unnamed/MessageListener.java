/*
 * Callback with a coded message method and a no-argument completion method.
 */
package unnamed;

public interface MessageListener {
    void onMessage(int what, Object arg1);

    void onComplete();
}
