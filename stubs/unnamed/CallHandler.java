// Stand-in for the host engine's platform channel: the handler a method call is dispatched to.
package unnamed;

public interface CallHandler {
    void onMethodCall(PlatformCall call, CallResult result);
}
