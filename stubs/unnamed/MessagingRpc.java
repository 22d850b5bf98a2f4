// Stand-in for the push-messaging backend's RPC client.
package unnamed;

public final class MessagingRpc {}
