// Stand-in for the crash-report SDK's (shortened) capture hint.
package io.sentry;

public final class p0 {}
