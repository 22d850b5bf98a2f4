// Stand-in for the host engine's platform channel: receives the decoded reply to a message.
package unnamed;

public interface MessageReply {
    void handleKeyEventReply(Object reply);
}
