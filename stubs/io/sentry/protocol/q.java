// Stand-in for the crash-report SDK's (shortened) message.
package io.sentry.protocol;

public final class q {
    public String s;
}
