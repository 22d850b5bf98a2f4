// Stand-in for the crash-report SDK's (shortened) exception mechanism.
package io.sentry.protocol;

public final class p {
    public String s;
    public Boolean v;
}
