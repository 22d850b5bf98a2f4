// Stand-in for the crash-report SDK's (shortened) Android logger.
package io.sentry.android.core;

public final class u {
    public final int kind;

    public u(int kind) {
        this.kind = kind;
    }
}
