// Stand-in for the crash-report SDK's options.
package io.sentry;

public final class Options {
    public String dsn;
    public String release;
}
