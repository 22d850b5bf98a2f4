// Stand-in for the crash-report SDK's (shortened) static facade: enabled once installed with a dsn.
package io.sentry;

public final class v4 {
    public static volatile boolean enabled;
    static final k1 SCOPES = new k1();

    public static boolean f() {
        return enabled;
    }

    public static k1 b() {
        return SCOPES;
    }
}
