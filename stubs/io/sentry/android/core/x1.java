// Stand-in for the crash-report SDK's (shortened) Android installer: applies the options, enables with a dsn.
package io.sentry.android.core;

import android.content.Context;

public final class x1 {
    public static void b(Context context, u logger, Object configuration) {
        io.sentry.Options options = new io.sentry.Options();
        ((io.sentry.OptionsCallback) configuration).configure(options);
        io.sentry.v4.enabled = options.dsn != null && !options.dsn.isBlank();
    }
}
