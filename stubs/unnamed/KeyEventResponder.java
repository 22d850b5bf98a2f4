// Stand-in for the host engine's key event channel: told whether the framework handled a key.
package unnamed;

public interface KeyEventResponder {
    void onHandled(boolean handled);
}
