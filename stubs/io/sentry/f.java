// Stand-in for the crash-report SDK's (shortened) precondition helper.
package io.sentry;

import java.io.IOException;

public final class f {
    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void o(String message) throws IOException {
        throw new IOException(message);
    }
}
