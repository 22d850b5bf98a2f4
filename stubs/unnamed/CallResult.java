// Stand-in for the host engine's platform channel: the reply to one method call.
package unnamed;

public interface CallResult {
    void success(Object result);

    void notImplemented();
}
