// Stand-in for the crash-report SDK's (shortened) event.
package io.sentry;

import java.util.List;
import java.util.Map;

public final class j5 {
    public t5 M;
    public String z;
    public io.sentry.protocol.q I;
    public Map<String, String> G;
    public List exceptions;

    public void g(List exceptions) {
        this.exceptions = exceptions;
    }
}
