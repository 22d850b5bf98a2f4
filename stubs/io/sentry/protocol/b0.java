// Stand-in for the crash-report SDK's (shortened) stack frame.
package io.sentry.protocol;

public final class b0 {
    public String w;
}
