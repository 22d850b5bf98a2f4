// Stand-in for the host engine's platform channel: a method call with its named arguments.
package unnamed;

import java.util.Map;

public final class PlatformCall {
    public final String method;
    public final Map<String, Object> arguments;

    public PlatformCall(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return this.arguments == null ? null : this.arguments.get(key);
    }
}
