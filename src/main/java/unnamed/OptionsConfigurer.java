/*
 * Sentry options callback that copies a dsn and a release into SentryAndroidOptions when it is
 * handed to Sentry's initialization.
 */
package unnamed;

import android.content.Context;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Kind 4 sets the crash SDK's dsn and release.
 */
public final class OptionsConfigurer implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public final int kind;
    public final String dsn;
    public final String release;
    public final Context context;

    public OptionsConfigurer(int kind, String dsn, String release, Context context) {
        this.kind = kind;
        this.dsn = dsn;
        this.release = release;
        this.context = context;
    }

    @Override
    public void configure(SentryAndroidOptions options) {
        // Both values are copied as given, with no checks in this class; deciding whether a dsn is
        // usable happens before this callback is built.
        options.setDsn(this.dsn);
        options.setRelease(this.release);
    }
}
